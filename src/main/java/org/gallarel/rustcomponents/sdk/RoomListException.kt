/*
 * Models the errors a room-list call can raise as a sealed exception hierarchy. Each case except
 * InputCannotBeApplied carries one string field, and its message renders that field as name=value.
 * The companion ErrorHandler turns a RustBuffer holding an error into one of these cases by
 * delegating to FfiConverterTypeRoomListError. Callers can therefore catch RoomListException and
 * branch on the subclass with an exhaustive when.
 */
package org.gallarel.rustcomponents.sdk

import uniffi.matrix_sdk.RustBuffer

sealed class RoomListException : kotlin.Exception() {

    /**
     * Has no field, so its message getter returns a fixed value instead of a name=value pair.
     */
    class InputCannotBeApplied : RoomListException() {
        override val message
            get() = ""
    }
    
    class InvalidRoomId(
        val `error`: kotlin.String
    ) : RoomListException() {
        /**
         * For example, error "bad id" yields the message error=bad id.
         */
        override val message
            get() = "error=${ `error` }"
    }
    
    class RoomNotFound(
        val `roomName`: kotlin.String
    ) : RoomListException() {
        override val message
            get() = "roomName=${ `roomName` }"
    }
    
    class TimelineAlreadyExists(
        val `roomName`: kotlin.String
    ) : RoomListException() {
        override val message
            get() = "roomName=${ `roomName` }"
    }
    
    class TimelineNotInitialized(
        val `roomName`: kotlin.String
    ) : RoomListException() {
        override val message
            get() = "roomName=${ `roomName` }"
    }
    
    class InitializingTimeline(
        val `error`: kotlin.String
    ) : RoomListException() {
        override val message
            get() = "error=${ `error` }"
    }
    
    class EventCache(
        val `error`: kotlin.String
    ) : RoomListException() {
        override val message
            get() = "error=${ `error` }"
    }
    
    class SlidingSync(
        val `error`: kotlin.String
    ) : RoomListException() {
        override val message
            get() = "error=${ `error` }"
    }
    
    class UnknownList(
        val `listName`: kotlin.String
    ) : RoomListException() {
        override val message
            get() = "listName=${ `listName` }"
    }
    

    /**
     * A named companion object lets RoomListException itself be passed wherever a
     * UniffiRustCallStatusErrorHandler<RoomListException> is expected.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<RoomListException> {
        override fun lift(error_buf: RustBuffer.ByValue): RoomListException = FfiConverterTypeRoomListError.lift(error_buf)
    }
}
