/*
 * Implements the client API on one SDK Client. Most calls switch to Dispatchers.IO and turn SDK
 * exceptions into failed Results via runCatching. The verification, backup and recovery getters
 * run on the caller's thread and let exceptions through. getRoom looks the room up in a fresh SDK
 * list each time, but caches one wrapper per room id, so a room's timeline and member state
 * persist between calls. SDK room handles that are not kept are destroyed right away.
 */
package ch.klara.rustX.libraries.matrix.impl

import ch.klara.rustX.libraries.matrix.api.MatrixClient
import ch.klara.rustX.libraries.matrix.api.core.ProgressCallback
import ch.klara.rustX.libraries.matrix.api.core.RoomId
import ch.klara.rustX.libraries.matrix.api.core.UserId
import ch.klara.rustX.libraries.matrix.api.createroom.CreateRoomParameters
import ch.klara.rustX.libraries.matrix.api.createroom.RoomPreset
import ch.klara.rustX.libraries.matrix.api.createroom.RoomVisibility
import ch.klara.rustX.libraries.matrix.api.encryption.BackupState
import ch.klara.rustX.libraries.matrix.api.encryption.RecoveryState
import ch.klara.rustX.libraries.matrix.api.media.MatrixMediaLoader
import ch.klara.rustX.libraries.matrix.api.media.MediaSource
import ch.klara.rustX.libraries.matrix.api.pusher.PushersService
import ch.klara.rustX.libraries.matrix.api.pusher.SetHttpPusherData
import ch.klara.rustX.libraries.matrix.api.room.MatrixRoom
import ch.klara.rustX.libraries.matrix.api.roomlist.RoomSummary
import ch.klara.rustX.libraries.matrix.api.user.MatrixUser
import ch.klara.rustX.libraries.matrix.api.verification.SessionVerifiedStatus
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.gallarel.rustcomponents.sdk.Client
import org.gallarel.rustcomponents.sdk.EnableRecoveryProgressListener
import org.gallarel.rustcomponents.sdk.HttpPusherData
import org.gallarel.rustcomponents.sdk.PowerLevels
import org.gallarel.rustcomponents.sdk.PushFormat
import org.gallarel.rustcomponents.sdk.PusherIdentifiers
import org.gallarel.rustcomponents.sdk.PusherKind
import org.gallarel.rustcomponents.sdk.VerificationState
import org.gallarel.rustcomponents.sdk.mediaSourceFromUrl
import org.gallarel.rustcomponents.sdk.CreateRoomParameters as SdkCreateRoomParameters
import org.gallarel.rustcomponents.sdk.RoomPreset as SdkRoomPreset
import org.gallarel.rustcomponents.sdk.RoomVisibility as SdkRoomVisibility

/** The chat session over the SDK's Client. */
class RustMatrixClient(private val client: Client) : MatrixClient {
    /**
     * Read once at construction and reused for the own-profile lookup and every room wrapper.
     */
    override val sessionId: UserId = UserId(client.userId())

    /**
     * Wraps any download failure in a Result, but runs on the caller's dispatcher rather than on
     * IO.
     */
    override val mediaLoader: MatrixMediaLoader = object : MatrixMediaLoader {
        override suspend fun loadMediaContent(source: MediaSource): Result<ByteArray> = runCatching {
            client.getMediaContent(mediaSourceFromUrl(source.url))
        }
    }

    /** The rooms the user is in or invited to, each with its summary. */
    suspend fun roomSummaries(): List<RoomSummary> = withContext(Dispatchers.IO) {
        // Each SDK room handle is released as soon as its info has been mapped.
        client.rooms().map { room -> room.use { it.roomInfo().toRoomSummary() } }
    }

    // One room object per room, so its live timeline is set up once however often it is asked for.
    private val rooms = ConcurrentHashMap<RoomId, RustMatrixRoom>()

    override suspend fun getRoom(roomId: RoomId): MatrixRoom? = withContext(Dispatchers.IO) {
        // A fresh list is fetched on every call, so a room that has left the list also loses its
        // cached wrapper.
        val listed = client.rooms()
        val room = listed.firstOrNull { it.id() == roomId.value }
        val kept = if (room == null) {
            rooms.remove(roomId)
            null
        } else {
            // An existing wrapper wins over the freshly listed handle. For example, a second
            // getRoom for the same id returns the first wrapper, and the new handle is destroyed
            // below because that wrapper does not own it.
            rooms.getOrPut(roomId) { RustMatrixRoom(sessionId, client, room) }
        }
        // The SDK's other copies of the rooms are released at once.
        listed.filter { kept?.owns(it) != true }.forEach { it.destroy() }
        kept
    }

    override suspend fun joinRoom(roomId: RoomId): Result<RoomId> = withContext(Dispatchers.IO) {
        // The joined room handle is released after its id is read; the returned id comes from the
        // SDK, not from the argument.
        runCatching { client.joinRoomById(roomId.value).use { RoomId(it.id()) } }
    }

    override suspend fun getProfile(userId: UserId): Result<MatrixUser> = withContext(Dispatchers.IO) {
        // Converts the SDK profile record into a MatrixUser; any SDK exception comes back as a
        // failed Result.
        runCatching { client.getProfile(userId.value).let { MatrixUser(UserId(it.userId), it.displayName, it.avatarUrl) } }
    }

    /**
     * Looks up the signed-in user's own profile by sessionId.
     */
    override suspend fun getUserProfile(): Result<MatrixUser> = getProfile(sessionId)

    override suspend fun setDisplayName(displayName: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching { client.setDisplayName(displayName) }
    }

    override suspend fun uploadMedia(mimeType: String, data: ByteArray, progressCallback: ProgressCallback?): Result<String> =
        withContext(Dispatchers.IO) {
            // The callback fires once, after the upload returns, with the full size as both the
            // done and total values. A failed upload never calls it.
            runCatching { client.uploadMedia(mimeType, data, null).also { progressCallback?.onProgress(data.size.toLong(), data.size.toLong()) } }
        }

    override suspend fun createRoomePostComms(createRoomParams: CreateRoomParameters, onlyAdminCanMessage: Boolean): Result<RoomId> =
        withContext(Dispatchers.IO) {
            runCatching {
                val p = createRoomParams
                // Any visibility other than PUBLIC becomes PRIVATE. Presets map by name, and
                // invite ids are passed as raw strings, staying null when none are given.
                val params = SdkCreateRoomParameters(
                    name = p.name,
                    topic = p.topic,
                    isEncrypted = p.isEncrypted,
                    isDirect = p.isDirect,
                    visibility = if (p.visibility == RoomVisibility.PUBLIC) SdkRoomVisibility.PUBLIC else SdkRoomVisibility.PRIVATE,
                    preset = when (p.preset) {
                        RoomPreset.PRIVATE_CHAT -> SdkRoomPreset.PRIVATE_CHAT
                        RoomPreset.PUBLIC_CHAT -> SdkRoomPreset.PUBLIC_CHAT
                        RoomPreset.TRUSTED_PRIVATE_CHAT -> SdkRoomPreset.TRUSTED_PRIVATE_CHAT
                    },
                    invite = p.invite?.map { it.value },
                    avatar = p.avatar,
                    // Only admins (level 100) may post when the room is admin-only.
                    powerLevelContentOverride = if (onlyAdminCanMessage) {
                        // Only one field is given a value; the rest are null or empty maps.
                        PowerLevels(null, 100, null, null, null, null, null, null, emptyMap(), emptyMap())
                    } else {
                        null
                    },
                )
                RoomId(client.createRoom(params))
            }
        }

    /**
     * Returns a new service object on each call; both operations use the same client and run on
     * IO.
     */
    override fun pushersService(): PushersService = object : PushersService {
        override suspend fun setHttpPusher(setHttpPusherData: SetHttpPusherData): Result<Unit> = withContext(Dispatchers.IO) {
            runCatching {
                val d = setHttpPusherData
                // Pushers are keyed by push key and app id together, the same pair unsetHttpPusher
                // deletes by. The format is fixed to EVENT_ID_ONLY.
                client.setPusher(
                    PusherIdentifiers(d.pushKey, d.appId),
                    PusherKind.Http(HttpPusherData(d.url, PushFormat.EVENT_ID_ONLY, d.defaultPayload)),
                    d.appDisplayName,
                    d.deviceDisplayName,
                    d.profileTag,
                    d.lang,
                )
            }
        }

        override suspend fun unsetHttpPusher(pushKey: String, appId: String): Result<Unit> = withContext(Dispatchers.IO) {
            runCatching { client.deletePusher(PusherIdentifiers(pushKey, appId)) }
        }
    }

    /** The recovery key of a newly enabled key backup. */
    suspend fun enableRecovery(): Result<String> = withContext(Dispatchers.IO) {
        // The listener overrides nothing, so progress reports are ignored and only the final
        // recovery key is returned.
        runCatching { client.encryption().enableRecovery(false, object : EnableRecoveryProgressListener {}) }
    }

    /**
     * Each SDK verification state maps one to one.
     */
    fun sessionVerifiedStatus(): SessionVerifiedStatus = when (client.encryption().verificationState()) {
        VerificationState.VERIFIED -> SessionVerifiedStatus.Verified
        VerificationState.UNVERIFIED -> SessionVerifiedStatus.NotVerified
        VerificationState.UNKNOWN -> SessionVerifiedStatus.Unknown
    }

    /**
     * Matches by enum constant name, so BackupState must declare every SDK name. A name with no
     * match throws IllegalArgumentException, which is not caught here. The same holds for
     * recoveryState.
     */
    fun backupState(): BackupState = BackupState.valueOf(client.encryption().backupState().name)

    fun recoveryState(): RecoveryState = RecoveryState.valueOf(client.encryption().recoveryState().name)

    override suspend fun logout(): Result<Unit> = withContext(Dispatchers.IO) {
        // The trailing Unit discards the SDK's return value so the result type is Result<Unit>.
        runCatching { client.logout(); Unit }
    }
}
