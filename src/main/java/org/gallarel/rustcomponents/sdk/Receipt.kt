/*
 * Receipt whose only field is a nullable unsigned timestamp.
 */
package org.gallarel.rustcomponents.sdk

data class Receipt (
    var `timestamp`: ULong?
) {
    
    companion object
}
