/*
 * Pairs a MatrixId with a list of via strings, which may be empty.
 */
package org.gallarel.rustcomponents.sdk

data class MatrixEntity (
    var `id`: MatrixId, 
    var `via`: List<kotlin.String>
) {
    companion object
}
