/*
 * Lays out for JNA a native callback table whose first slot, call, is followed by uniffiFree. Both
 * are nullable, and uniffiSetValue replaces them with another table's slots.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Structure

@Structure.FieldOrder("call", "uniffiFree")
@Suppress("ClassName")
internal open class UniffiVTableCallbackInterfaceIgnoredUsersListener(
    @JvmField internal var call: UniffiCallbackInterfaceIgnoredUsersListenerMethod0? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceIgnoredUsersListener) {
        call = other.call
        uniffiFree = other.uniffiFree
    }

    /**
     * JNA passes instances of this subclass by value, copying both slots.
     */
    class UniffiByValue(
        call: UniffiCallbackInterfaceIgnoredUsersListenerMethod0? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ) :
        UniffiVTableCallbackInterfaceIgnoredUsersListener(
            call,
            uniffiFree,
        ),
        Structure.ByValue
}
