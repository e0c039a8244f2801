/*
 * Three Swiss QR bill versions, 2.0 through 2.2.
 */
package io.gallero.barcodescanner.model.swissqr

enum class SwissQRVersion {
    V2_0, V2_1, V2_2
}
