/*
 * Gives JNA the memory layout of a native callback table with three slots, in the order
 * retrieveSessionFromKeychain, saveSessionInKeychain, uniffiFree. Each slot defaults to null, and
 * uniffiSetValue copies all three references from another table. The nested UniffiByValue subclass
 * is the form JNA passes by value.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Structure

@Structure.FieldOrder("retrieveSessionFromKeychain", "saveSessionInKeychain", "uniffiFree")
@Suppress("ClassName")
internal open class UniffiVTableCallbackInterfaceClientSessionDelegate(
    @JvmField internal var retrieveSessionFromKeychain: UniffiCallbackInterfaceClientSessionDelegateMethod0? = null,
    @JvmField internal var saveSessionInKeychain: UniffiCallbackInterfaceClientSessionDelegateMethod1? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    /**
     * Only the references are copied; the other table keeps its own slots unchanged.
     */
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceClientSessionDelegate) {
        retrieveSessionFromKeychain = other.retrieveSessionFromKeychain
        saveSessionInKeychain = other.saveSessionInKeychain
        uniffiFree = other.uniffiFree
    }

    class UniffiByValue(
        retrieveSessionFromKeychain: UniffiCallbackInterfaceClientSessionDelegateMethod0? = null,
        saveSessionInKeychain: UniffiCallbackInterfaceClientSessionDelegateMethod1? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceClientSessionDelegate(
            retrieveSessionFromKeychain,
            saveSessionInKeychain,
            uniffiFree,
        ),
        Structure.ByValue
}
