/*
 * Defines for JNA a native table of three callback slots, laid out as didReceiveAuthError,
 * didRefreshTokens, then uniffiFree. The constructor takes each slot or leaves it null.
 * uniffiSetValue copies all three from another table, so one instance can take another's
 * callbacks.
 */
package org.gallarel.rustcomponents.sdk

import com.sun.jna.Structure

@Structure.FieldOrder("didReceiveAuthError", "didRefreshTokens", "uniffiFree")
@Suppress("ClassName")
internal open class UniffiVTableCallbackInterfaceClientDelegate(
    @JvmField internal var didReceiveAuthError: UniffiCallbackInterfaceClientDelegateMethod0? = null,
    @JvmField internal var didRefreshTokens: UniffiCallbackInterfaceClientDelegateMethod1? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceClientDelegate) {
        didReceiveAuthError = other.didReceiveAuthError
        didRefreshTokens = other.didRefreshTokens
        uniffiFree = other.uniffiFree
    }

    /**
     * By-value variant: JNA copies the whole table into the call instead of passing its address.
     */
    class UniffiByValue(
        didReceiveAuthError: UniffiCallbackInterfaceClientDelegateMethod0? = null,
        didRefreshTokens: UniffiCallbackInterfaceClientDelegateMethod1? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceClientDelegate(
            didReceiveAuthError,
            didRefreshTokens,
            uniffiFree,
        ),
        Structure.ByValue
}
