/*
 * Describes to JNA a native table of two callback slots, onUpdate then uniffiFree, in the order
 * FieldOrder gives. Both start null, and uniffiSetValue copies both slots from another table.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Structure

@Structure.FieldOrder("onUpdate", "uniffiFree")
@Suppress("ClassName")
internal open class UniffiVTableCallbackInterfaceBackupStateListener(
    @JvmField internal var onUpdate: UniffiCallbackInterfaceBackupStateListenerMethod0? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceBackupStateListener) {
        onUpdate = other.onUpdate
        uniffiFree = other.uniffiFree
    }

    /**
     * Marks the table to be passed by value instead of by pointer.
     */
    class UniffiByValue(
        onUpdate: UniffiCallbackInterfaceBackupStateListenerMethod0? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ) :
        UniffiVTableCallbackInterfaceBackupStateListener(
            onUpdate,
            uniffiFree,
        ),
        Structure.ByValue
}
