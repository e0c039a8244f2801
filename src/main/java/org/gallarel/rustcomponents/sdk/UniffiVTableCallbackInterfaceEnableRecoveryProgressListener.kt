/*
 * Describes to JNA a native table with an onUpdate callback slot followed by a uniffiFree slot,
 * both nullable. uniffiSetValue copies both from another table, and UniffiByValue is the by-value
 * form.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Structure

/**
 * Reordering these names would change the native layout, since JNA places fields in this order.
 */
@Structure.FieldOrder("onUpdate", "uniffiFree")
@Suppress("ClassName")
internal open class UniffiVTableCallbackInterfaceEnableRecoveryProgressListener(
    @JvmField internal var onUpdate: UniffiCallbackInterfaceEnableRecoveryProgressListenerMethod0? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceEnableRecoveryProgressListener) {
        onUpdate = other.onUpdate
        uniffiFree = other.uniffiFree
    }

    class UniffiByValue(
        onUpdate: UniffiCallbackInterfaceEnableRecoveryProgressListenerMethod0? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ) :
        UniffiVTableCallbackInterfaceEnableRecoveryProgressListener(
            onUpdate,
            uniffiFree,
        ),
        Structure.ByValue
}
