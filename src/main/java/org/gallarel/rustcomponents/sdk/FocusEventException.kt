/*
 * Models failures as a sealed exception hierarchy whose subclasses each write their fields into
 * the exception message; the companion error handler rebuilds such an exception from a Rust error
 * buffer.
 */
package org.gallarel.rustcomponents.sdk

import uniffi.matrix_sdk.RustBuffer

sealed class FocusEventException(message: String): Exception(message) {
    // Each variant is a nested class

    class EventNotFound(val eventId: kotlin.String) : FocusEventException("eventId=${ eventId }") {
    }
    
    class InvalidEventId(val eventId: kotlin.String, val err: kotlin.String) : FocusEventException("eventId=${ eventId }, err=${ err }") {
    }
    
    class Other(val msg: kotlin.String) : FocusEventException("msg=${ msg }") {
    }
    

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<FocusEventException> {
        /**
         * Decoding the buffer into a subclass is left entirely to FfiConverterTypeFocusEventError.
         */
        override fun lift(error_buf: RustBuffer.ByValue): FocusEventException = FfiConverterTypeFocusEventError.lift(error_buf)
    }
}
