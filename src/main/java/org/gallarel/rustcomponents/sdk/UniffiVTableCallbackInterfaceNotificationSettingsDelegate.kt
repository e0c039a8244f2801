/*
 * Gives JNA a native callback table of two nullable slots, settingsDidChange then uniffiFree, in
 * FieldOrder order; uniffiSetValue copies both from another table.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Structure

@Structure.FieldOrder("settingsDidChange", "uniffiFree")
@Suppress("ClassName")
internal open class UniffiVTableCallbackInterfaceNotificationSettingsDelegate(
    @JvmField internal var settingsDidChange: UniffiCallbackInterfaceNotificationSettingsDelegateMethod0? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    /**
     * Assigns the slots one by one, so after the call this table shares the other's callback
     * references.
     */
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceNotificationSettingsDelegate) {
        settingsDidChange = other.settingsDidChange
        uniffiFree = other.uniffiFree
    }

    /**
     * By-value form of the same table for JNA.
     */
    class UniffiByValue(
        settingsDidChange: UniffiCallbackInterfaceNotificationSettingsDelegateMethod0? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ) :
        UniffiVTableCallbackInterfaceNotificationSettingsDelegate(
            settingsDidChange,
            uniffiFree,
        ),
        Structure.ByValue
}
