/*
 * Mirrors a native struct pairing a future handle with a free callback; UniffiByValue passes it by
 * value across the boundary, and uniffiSetValue copies both fields from another instance.
 */
package uniffi.matrix_sdk

import org.gallarel.rustcomponents.sdk.UniffiForeignFutureFree

import com.sun.jna.Structure
import com.sun.jna.Structure.FieldOrder
import kotlin.jvm.JvmField

@FieldOrder("handle", "free")
internal open class UniffiForeignFuture(
    @JvmField internal var handle: Long = 0.toLong(),
    @JvmField internal var free: UniffiForeignFutureFree? = null,
) : Structure() {
    class UniffiByValue(
        handle: Long = 0.toLong(),
        free: UniffiForeignFutureFree? = null,
    ): UniffiForeignFuture(handle,free,), Structure.ByValue

   internal fun uniffiSetValue(other: UniffiForeignFuture) {
        handle = other.handle
        free = other.free
    }

}
