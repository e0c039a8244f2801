/*
 * Models QR-code login failures as a sealed exception hierarchy, so a `when` over the variants can
 * be exhaustive. When a Rust call reports an error, the companion handler turns it into one of
 * these variants.
 */
package uniffi.matrix_sdk

import org.gallarel.rustcomponents.sdk.UniffiRustCallStatusErrorHandler

sealed class QrCodeLoginException(message: String) : Exception(message) {
        class CrossProcessRefreshLock(message: String) : QrCodeLoginException(message)

        class DeviceKeyUpload(message: String) : QrCodeLoginException(message)

        class LoginFailure(message: String) : QrCodeLoginException(message)

        class Oidc(message: String) : QrCodeLoginException(message)

        class SecretImport(message: String) : QrCodeLoginException(message)

        class SecureChannel(message: String) : QrCodeLoginException(message)

        class SessionTokens(message: String) : QrCodeLoginException(message)

        class UnexpectedMessage(message: String) : QrCodeLoginException(message)

        class UserIdDiscovery(message: String) : QrCodeLoginException(message)

        // Each variant is a nested class
        // Flat enums carries a string error message, so no special implementation is necessary.
        
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<QrCodeLoginException> {
        /**
         * Decoding the error buffer, including the choice of variant and its message, is left
         * entirely to FfiConverterTypeQRCodeLoginError.
         */
        override fun lift(error_buf: RustBuffer.ByValue): QrCodeLoginException = FfiConverterTypeQRCodeLoginError.lift(error_buf)
    }
}
