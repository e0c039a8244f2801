/*
 * Exception for QR code decode failures, with Crypto as its only case; the ErrorHandler companion
 * lifts Rust error buffers through FfiConverterTypeQrCodeDecodeError.
 */
package org.gallarel.rustcomponents.sdk

import uniffi.matrix_sdk.RustBuffer

sealed class QrCodeDecodeException(message: String) : kotlin.Exception(message) {
        
    class Crypto(message: String) : QrCodeDecodeException(message)
    
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<QrCodeDecodeException> {
        override fun lift(error_buf: RustBuffer.ByValue): QrCodeDecodeException = FfiConverterTypeQrCodeDecodeError.lift(error_buf)
    }
}
