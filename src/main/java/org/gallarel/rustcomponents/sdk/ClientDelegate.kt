package org.gallarel.rustcomponents.sdk

/**
 * A delegate in charge of reporting the result of a refresh tokens operation
 * triggered by the Rust SDK.
 */
interface ClientDelegate {
    
    /**
     * Called when a session token has been refreshed.
     */
    fun didRefreshTokens()
    
    /**
     * Called when an error happened during trying to refresh tokens.
     *
     * # Parameters
     *
     * * `is_soft_logout` - Whether the authentication failure is for a soft logout.
     */
    fun didReceiveAuthError(isSoftLogout: kotlin.Boolean)
    
    /**
     * This empty companion gives extension functions a receiver, so they can be called as
     * ClientDelegate.name().
     */
    companion object
}
