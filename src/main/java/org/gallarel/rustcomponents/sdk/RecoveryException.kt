/*
 * Recovery failures with three cases, each overriding message to describe its payload; the
 * ErrorHandler companion lifts Rust error buffers through FfiConverterTypeRecoveryError.
 */
package org.gallarel.rustcomponents.sdk

import uniffi.matrix_sdk.RustBuffer

sealed class RecoveryException : kotlin.Exception() {
        
    class SecretStorage(
        val `errorMessage`: String
        ) : RecoveryException() {
        override val message
            get() = "errorMessage=${ `errorMessage` }"
        }
    
    /**
     * Wraps a ClientException, and its message embeds that exception's string form.
     */
    class Client(
        val `source`: ClientException
        ) : RecoveryException() {
        override val message
            get() = "source=${ `source` }"
        }
    
    /**
     * Carries no data, so its message is the empty string.
     */
    class BackupExistsOnServer : RecoveryException() {
        override val message
            get() = ""
        }
    
    
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<RecoveryException> {
        override fun lift(error_buf: RustBuffer.ByValue): RecoveryException = FfiConverterTypeRecoveryError.lift(error_buf)
    }
}
