package org.gallarel.rustcomponents.sdk

import uniffi.matrix_sdk.BackupDownloadStrategy

/**
 * A client builder interface to build matrix SDK client instances.
 */
@Suppress("EXPERIMENTAL_FEATURE_WARNING")

interface ClientBuilderInterface {
    
    /**
     * Set the homeserver URL to use.
     */
    fun homeserverUrl(url: kotlin.String): ClientBuilder
    
    /**
     * Set the server name used to discover the user's homeserver.
     */
    fun serverName(serverName: kotlin.String): ClientBuilder
    
    /**
     * Set either a server name or a homeserver URL, depending on what the user entered.
     */
    fun serverNameOrHomeserverUrl(serverNameOrUrl: kotlin.String): ClientBuilder
    
    /**
     * Set the proxy URL to use.
     */
    fun proxy(url: kotlin.String): ClientBuilder
    
    /**
     * The user agent that should be used for the API calls.
     */
    fun userAgent(userAgent: kotlin.String): ClientBuilder
    
    /**
     * Add additional root certificates to trust.
     */
    fun addRootCertificates(certificates: List<kotlin.ByteArray>): ClientBuilder
    
    /**
     * Disable the built-in root certificates, using only the ones added via [addRootCertificates].
     */
    fun disableBuiltInRootCertificates(): ClientBuilder
    
    /**
     * Disable SSL verification for this client.
     */
    fun disableSslVerification(): ClientBuilder
    
    /**
     * Disable the automatic token refresh.
     */
    fun disableAutomaticTokenRefresh(): ClientBuilder
    
    /**
     * Sets the delegate that is notified about session changes.
     */
    fun setSessionDelegate(sessionDelegate: ClientSessionDelegate): ClientBuilder
    
    /**
     * Set the sliding sync proxy to use.
     */
    fun slidingSyncProxy(slidingSyncProxy: kotlin.String?): ClientBuilder
    
    /**
     * Whether or not the client should only talk to the home server via
     * Sliding Sync.
     */
    fun requiresSlidingSync(): ClientBuilder
    
    /**
     * The type of backups behaviour to apply.
     */
    fun backupDownloadStrategy(backupDownloadStrategy: BackupDownloadStrategy): ClientBuilder
    
    /**
     * Whether or not to automatically enable cross-signing for the client.
     */
    fun autoEnableCrossSigning(autoEnableCrossSigning: kotlin.Boolean): ClientBuilder
    
    /**
     * Whether or not to automatically enable backups for the client.
     */
    fun autoEnableBackups(autoEnableBackups: kotlin.Boolean): ClientBuilder
    
    /**
     * Enables the cross-process refresh lock.
     *
     * * `processId` identifies the process holding the lock.
     * * `sessionDelegate` receives events about session changes.
     */
    fun enableCrossProcessRefreshLock(processId: kotlin.String, sessionDelegate: ClientSessionDelegate): ClientBuilder
    
    /**
     * Sets whether or not to use simplified sliding sync.
     */
    fun simplifiedSlidingSync(enable: kotlin.Boolean): ClientBuilder
    
    /**
     * Sets the session path used for all the storages.
     */
    fun sessionPath(path: kotlin.String): ClientBuilder
    
    /**
     * Sets the passphrase for the local databases.
     */
    fun passphrase(passphrase: kotlin.String?): ClientBuilder
    
    /**
     * Sets the username to use when restoring a session.
     */
    fun username(username: kotlin.String): ClientBuilder
    
    /**
     * Create a [`Client`] with the options set on this builder.
     */
    suspend fun `build`(): Client
    
    /**
     * Builds the client using a QR code login.
     */
    suspend fun buildWithQrCode(qrCodeData: QrCodeData, oidcConfiguration: OidcConfiguration, progressListener: QrLoginProgressListener): Client
    
    /**
     * Every setter returns a ClientBuilder rather than Unit, so calls can be chained. Callers
     * should keep using the returned builder instead of assuming the receiver was changed. build
     * and buildWithQrCode suspend, so they must be called from a coroutine or another suspend
     * function. This empty companion gives extension functions a receiver, so they can be called
     * as ClientBuilderInterface.name().
     */
    companion object
}
