package org.gallarel.rustcomponents.sdk

import uniffi.matrix_sdk.OidcAuthorizationData

/**
 * A client that represents one device and [`Session`] combination.
 */
interface ClientInterface {
    
    /**
     * Information about the homeserver that the client is configured to use.
     */
    suspend fun homeserverLoginDetails(): HomeserverLoginDetails
    
    /**
     * Login using a username and password.
     */
    suspend fun login(username: kotlin.String, password: kotlin.String, initialDeviceName: kotlin.String?, deviceId: kotlin.String?)
    
    /**
     * Login using a JWT token.
     *
     * # Parameters
     *
     * * `login_token` - A JSON Web Token used for the login.
     * * `initial_device_name` - A human readable identifier for the device.
     * * `device_id` - A unique identifier for the device.
     */
    suspend fun loginJwt(loginToken: kotlin.String, initialDeviceName: kotlin.String?, deviceId: kotlin.String?)
    
    /**
     * Requests the URL needed for login in a web view using OIDC.
     */
    suspend fun urlForOidcLogin(oidcConfiguration: OidcConfiguration): OidcAuthorizationData
    
    /**
     * Completes the OIDC login process.
     */
    suspend fun loginWithOidcCallback(authorizationData: OidcAuthorizationData, callbackUrl: kotlin.String)
    
    /**
     * Aborts an existing OIDC login operation that might be in progress.
     */
    suspend fun abortOidcLogin(authorizationData: OidcAuthorizationData)
    
    /**
     * Starts an SSO login.
     *
     * # Parameters
     *
     * * `redirect_url` - The redirect URL of the login.
     * * `idp_id` - The ID of the identity provider to use, if any.
     */
    suspend fun startSsoLogin(redirectUrl: kotlin.String, idpId: kotlin.String?): SsoHandler
    
    /**
     * Restores the client from a `Session`.
     */
    suspend fun restoreSession(session: Session)
    
    /**
     * Fetches the content at the given URL.
     */
    suspend fun getUrl(url: kotlin.String): kotlin.String
    
    /**
     * Performs a search for users.
     *
     * # Arguments
     *
     * * `search_term`: The search term
     *
     * * `limit`: The maximum number of results to return
     * Returns: A [SearchUsersResults] struct
     */
    suspend fun searchUsers(searchTerm: kotlin.String, limit: kotlin.ULong): SearchUsersResults
    
    /**
     * Gets the profile of the given user.
     */
    suspend fun getProfile(userId: kotlin.String): UserProfile
    
    /**
     * Gets information about the owner of a given room alias.
     */
    suspend fun resolveRoomAlias(roomAlias: kotlin.String): ResolvedRoomAlias?
    
    /**
     * Get a media file's content out of the media store.
     *
     * # Arguments
     *
     * * `source` - The MediaSource of the content.
     */
    suspend fun getMediaContent(mediaSource: MediaSource): kotlin.ByteArray
    
    /**
     * Get a handle to a media file for the given media source.
     */
    suspend fun getMediaFile(mediaSource: MediaSource, body: kotlin.String?, mimeType: kotlin.String, useCache: kotlin.Boolean, tempDir: kotlin.String?): MediaFileHandle
    
    /**
     * Get a thumbnail of a media file out of the media store.
     *
     * # Arguments
     *
     * * `source` - The MediaSource of the content.
     */
    suspend fun getMediaThumbnail(mediaSource: MediaSource, width: kotlin.ULong, height: kotlin.ULong): kotlin.ByteArray
    
    /**
     * The Homeserver of the client.
     */
    fun homeserver(): kotlin.String
    
    /**
     * The current session of the client.
     */
    fun session(): Session
    
    /**
     * The sync service used for synchronizing events.
     */
    fun syncService(): SyncServiceBuilder
    
    /**
     * Subscribes to send queue errors of the rooms.
     *
     * Takes a [`SendQueueRoomErrorListener`].
     */
    fun subscribeToSendQueueStatus(listener: SendQueueRoomErrorListener): TaskHandle
    
    /**
     * Device ID of the current logged-in session.
     */
    fun deviceId(): kotlin.String
    
    /**
     * User ID of the current logged-in session.
     */
    fun userId(): kotlin.String
    
    /**
     * The server part of the current logged-in user ID.
     */
    fun userIdServerName(): kotlin.String
    
    /**
     * The encryption API of this client.
     */
    fun encryption(): Encryption
    
    /**
     * The display name of the user.
     */
    suspend fun displayName(): kotlin.String
    
    /**
     * The MXC URI of the current user's avatar, if set.
     */
    suspend fun avatarUrl(): kotlin.String?
    
    /**
     * The cached avatar URL of the current user, if any.
     */
    fun cachedAvatarUrl(): kotlin.String?
    
    /**
     * Change the display name of the current user.
     */
    suspend fun setDisplayName(name: kotlin.String)
    
    /**
     * Uploads a new avatar for this user.
     */
    suspend fun uploadAvatar(mimeType: kotlin.String, data: kotlin.ByteArray)
    
    /**
     * Removes a previous avatar associated with this user's profile.
     */
    suspend fun removeAvatar()
    
    /**
     * Get the content of an account data event of the given `type`.
     */
    suspend fun accountData(eventType: kotlin.String): kotlin.String?
    
    /**
     * Set the given account data content for the given `type`.
     */
    suspend fun setAccountData(eventType: kotlin.String, content: kotlin.String)
    
    /**
     * Uploads the given bytes to the media repository on the homeserver.
     *
     * # Arguments
     *
     * * `mime_type` - The type of the media.
     *
     * * `data` - The data that should be uploaded to the server.
     */
    suspend fun uploadMedia(mimeType: kotlin.String, data: kotlin.ByteArray, progressWatcher: ProgressWatcher?): kotlin.String
    
    /**
     * Sets up pusher for this device.
     */
    suspend fun setPusher(identifiers: PusherIdentifiers, kind: PusherKind, appDisplayName: kotlin.String, deviceDisplayName: kotlin.String, profileTag: kotlin.String?, lang: kotlin.String)
    
    /**
     * Deletes the pusher matching the `identifiers` argument, if any.
     */
    suspend fun deletePusher(identifiers: PusherIdentifiers)
    
    /**
     * The notification settings API.
     */
    fun getNotificationSettings(): NotificationSettings
    
    /**
     * Create a new room.
     */
    suspend fun createRoom(request: CreateRoomParameters): kotlin.String
    
    /**
     * Join a room by its ID.
     *
     * # Arguments
     *
     * * `room_id` - The ID of the room to join.
     */
    suspend fun joinRoomById(roomId: kotlin.String): Room
    
    /**
     * Join a room by its ID or alias.
     *
     * # Arguments
     *
     * * `room_id_or_alias` - The ID or alias of the room to join.
     * * `server_names` - The servers to try joining through.
     */
    suspend fun joinRoomByIdOrAlias(roomIdOrAlias: kotlin.String, serverNames: List<kotlin.String>): Room
    
    /**
     * The rooms known to the client.
     */
    fun rooms(): List<Room>
    
    /**
     * Returns a [`RoomPreview`] of the room for the given room id.
     */
    suspend fun getRoomPreviewFromRoomId(roomId: kotlin.String, viaServers: List<kotlin.String>): RoomPreview
    
    /**
     * Returns a [`RoomPreview`] of the room for the given room alias.
     */
    suspend fun getRoomPreviewFromRoomAlias(roomAlias: kotlin.String): RoomPreview
    
    /**
     * Gets the direct message room with the given user ID, if present.
     */
    fun getDmRoom(userId: kotlin.String): Room?
    
    /**
     * Set a handler that will be called when there are updates to the
     * client's session.
     */
    fun setDelegate(delegate: ClientDelegate?): TaskHandle?
    
    /**
     * Log the current user out.
     */
    suspend fun logout(): kotlin.String?
    
    /**
     * Registers a listener that will be notified whenever the set of ignored
     * users is modified.
     *
     * # Arguments
     * * `listener` - The listener to notify about ignored users changes.
     */
    fun subscribeToIgnoredUsers(listener: IgnoredUsersListener): TaskHandle
    
    /**
     * Ignores a user given by its ID.
     */
    suspend fun ignoreUser(userId: kotlin.String)
    
    /**
     * Unignore a user in the global ignore list.
     */
    suspend fun unignoreUser(userId: kotlin.String)
    
    /**
     * Return the list of ignored users
     */
    suspend fun ignoredUsers(): List<kotlin.String>
    
    /**
     * The signature only fixes that action may be null and that the result may be null, so callers
     * must handle a missing URL. Like the other suspend members, it must be called from a
     * coroutine or another suspend function.
     */
    suspend fun accountUrl(action: AccountManagementAction?): kotlin.String?
    
    /**
     * Creates a search over the room directory.
     */
    fun roomDirectorySearch(): RoomDirectorySearch
    
    /**
     * Get the list of recently visited rooms.
     */
    suspend fun getRecentlyVisitedRooms(): List<kotlin.String>
    
    /**
     * Records that a room was visited.
     *
     * # Arguments
     * * `room` - The ID of the room that was just visited
     */
    suspend fun trackRecentlyVisitedRoom(room: kotlin.String)
    
    /**
     * Creates a notification client for the given process setup.
     */
    suspend fun notificationClient(processSetup: NotificationProcessSetup): NotificationClient
    
    /**
     * Returns a handler to manage a verification for the current device.
     */
    suspend fun getSessionVerificationController(): SessionVerificationController
    
    /**
     * Enables or disables all the room send queues at once.
     */
    suspend fun enableAllSendQueues(enable: kotlin.Boolean)
    
    /**
     * Resets the collected information about the homeserver capabilities.
     */
    suspend fun resetServerCapabilities()
    
    /**
     * This empty companion gives extension functions a receiver, so they can be called as
     * ClientInterface.name(). The members split into suspend ones, which need a coroutine, and
     * plain ones such as homeserver(), session() and rooms(), which do not. The ULong parameters
     * of searchUsers and getMediaThumbnail cannot be negative, and Kotlin callers need an unsigned
     * literal for them, for example 20uL.
     */
    companion object
}
