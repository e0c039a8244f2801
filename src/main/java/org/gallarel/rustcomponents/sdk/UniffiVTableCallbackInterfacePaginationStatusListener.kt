/*
 * Describes to JNA a native table holding an onUpdate callback slot then a uniffiFree slot. Both
 * default to null, and uniffiSetValue copies them from another table.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Structure

@Structure.FieldOrder("onUpdate", "uniffiFree")
@Suppress("ClassName")
internal open class UniffiVTableCallbackInterfacePaginationStatusListener(
    @JvmField internal var onUpdate: UniffiCallbackInterfacePaginationStatusListenerMethod0? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfacePaginationStatusListener) {
        onUpdate = other.onUpdate
        uniffiFree = other.uniffiFree
    }

    /**
     * Passing this subclass makes JNA copy the two-slot table by value instead of sending a
     * pointer.
     */
    class UniffiByValue(
        onUpdate: UniffiCallbackInterfacePaginationStatusListenerMethod0? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ) :
        UniffiVTableCallbackInterfacePaginationStatusListener(
            onUpdate,
            uniffiFree,
        ),
        Structure.ByValue
}
