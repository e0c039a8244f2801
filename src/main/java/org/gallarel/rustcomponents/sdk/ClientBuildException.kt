/*
 * Models a closed set of error variants, each carrying only a message passed to Exception, and
 * turns error buffers from Rust calls into them. The companion ErrorHandler hands each buffer to
 * FfiConverterTypeClientBuildError and returns its result unchanged.
 */
package org.gallarel.rustcomponents.sdk

import uniffi.matrix_sdk.RustBuffer

@Suppress("UNCHECKED_CAST")
sealed class ClientBuildException(message: String) : Exception(message) {
    // Each variant is a nested class

    class Generic(
        message: String
    ) : ClientBuildException(message)

    class Sdk(
        message: String
    ) : ClientBuildException(message)

    class WellKnownDeserializationException(
        message: String
    ) : ClientBuildException(message)

    class WellKnownLookupFailed(
        message: String
    ) : ClientBuildException(message)

    class SlidingSyncNotAvailable(
        message: String
    ) : ClientBuildException(message)

    class ServerUnreachable(
        message: String
    ) : ClientBuildException(message)

    class InvalidServerName(
        message: String
    ) : ClientBuildException(message)

    /**
     * Naming the class as a value refers to this companion, so the class itself can be passed
     * wherever this error handler is expected.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<ClientBuildException> {
        override fun lift(error_buf: RustBuffer.ByValue): ClientBuildException {
            return FfiConverterTypeClientBuildError.lift(error_buf)
        }
    }
}
