/*
 * Gives JNA the layout of a native callback table holding an onUpdate slot followed by a
 * uniffiFree slot. Either slot may be null, and uniffiSetValue overwrites both with another
 * table's slots.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Structure

@Structure.FieldOrder("onUpdate", "uniffiFree")
@Suppress("ClassName")
internal open class UniffiVTableCallbackInterfaceBackupSteadyStateListener(
    @JvmField internal var onUpdate: UniffiCallbackInterfaceBackupSteadyStateListenerMethod0? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceBackupSteadyStateListener) {
        onUpdate = other.onUpdate
        uniffiFree = other.uniffiFree
    }

    /**
     * Same fields, but JNA passes this variant by value rather than as a pointer.
     */
    class UniffiByValue(
        onUpdate: UniffiCallbackInterfaceBackupSteadyStateListenerMethod0? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ) :
        UniffiVTableCallbackInterfaceBackupSteadyStateListener(
            onUpdate,
            uniffiFree,
        ),
        Structure.ByValue
}
