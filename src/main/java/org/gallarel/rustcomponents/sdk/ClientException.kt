/*
 * Holds a sealed error type with a single Generic variant and a companion handler that converts
 * Rust error buffers into it through FfiConverterTypeClientError.
 */
package org.gallarel.rustcomponents.sdk

import uniffi.matrix_sdk.RustBuffer

// Base class for client errors.
@Suppress("UNCHECKED_CAST")
sealed class ClientException: Exception() {
    // Each variant is a nested class

    class Generic(
        val msg: String
    ) : ClientException() {
        /**
         * The base Exception gets no message, so without this override message would be null; here
         * it reads "msg=" followed by msg.
         */
        override val message
            get() = "msg=${ msg }"
    }
    
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<ClientException> {
        override fun lift(error_buf: RustBuffer.ByValue): ClientException {
            return FfiConverterTypeClientError.lift(error_buf)
        }
    }
}
