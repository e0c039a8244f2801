package ch.klara.rustX.libraries.matrix.api.core

// Matrix identifiers, each a plain string with its own type.

@JvmInline
value class RoomId(val value: String) {
    override fun toString() = value
}

@JvmInline
value class UserId(val value: String) {
    override fun toString() = value
}

@JvmInline
value class EventId(val value: String) {
    override fun toString() = value
}

@JvmInline
value class TransactionId(val value: String) {
    override fun toString() = value
}

/** Told how many bytes of a transfer are done. */
interface ProgressCallback {
    fun onProgress(current: Long, total: Long)
}
