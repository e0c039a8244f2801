/*
 * Runs one chat session from sign-in to sign-out. startSession stores the session, builds and
 * restores the SDK client, sets INSTANCE and starts a loop that polls room summaries, backup state
 * and recovery state once a second. joinedConversationListState turns the session state and joined
 * rooms into a list shown PAGE_SIZE rooms at a time. processBackupRestore and enableBackupRestore
 * use the same client, so they need a successful startSession first. signOut stops the loops, logs
 * out, clears stored state and cancels the scope, after which the instance cannot start work
 * again.
 */
package com.selrenia.matrixclient.domain

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import ch.klara.rustX.libraries.matrix.api.MatrixClient
import ch.klara.rustX.libraries.matrix.api.core.UserId
import ch.klara.rustX.libraries.matrix.api.encryption.BackupState
import ch.klara.rustX.libraries.matrix.api.encryption.RecoveryState
import ch.klara.rustX.libraries.matrix.api.room.RoomMember
import ch.klara.rustX.libraries.matrix.api.roomlist.RoomSummary
import ch.klara.rustX.libraries.matrix.api.sync.SyncState
import ch.klara.rustX.libraries.matrix.api.user.MatrixUser
import ch.klara.rustX.libraries.matrix.impl.RustMatrixClient
import ch.klara.rustX.libraries.mediaupload.api.MediaPreProcessor
import ch.klara.rustX.libraries.mediaupload.impl.AndroidMediaPreProcessor
import ch.klara.rustX.libraries.sessionstorage.api.SessionData
import ch.klara.rustX.libraries.sessionstorage.impl.PreferenceSessionStore
import com.selrenia.matrixclient.data.ConversationListState
import com.selrenia.matrixclient.data.ResetBackupState
import com.selrenia.matrixclient.data.SessionState
import com.selrenia.matrixclient.data.model.EpostUserInfo
import com.selrenia.matrixclient.data.model.EventItem
import com.selrenia.matrixclient.util.MatrixClientUtils
import com.selrenia.matrixclient.util.TracingUtil
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.gallarel.rustcomponents.sdk.ClientBuilder
import org.gallarel.rustcomponents.sdk.Session
import timber.log.Timber

/**
 * The app's chat session: signs in with a session handed out by the ePost backend, keeps the room
 * list (joined and invited rooms, the hub badge count) up to date and holds what the chat screens
 * share (fetched profiles, the open room's members, the observed messages, drafts).
 */
class RustManager(
    context: Context,
    var epostUserInfo: EpostUserInfo,
    /** Where the push gateway of the pusher lives. */
    val notificationGateway: String,
    /** Hands a new recovery key to the ePost backend's key store. */
    val e2eeKeyUploader: suspend (String) -> Unit,
) {
    companion object {
        /**
         * Set by startSession once the client is restored; signOut clears it only while it still
         * points to the manager signing out.
         */
        var INSTANCE: RustManager? = null

        // Rooms are listed in pages of this size; loadMoreRooms shows one page more.
        private const val PAGE_SIZE = 20
        /**
         * The pause between rounds of the sync loop and between checks of the device's verified
         * status.
         */
        private const val SYNC_INTERVAL_MS = 1_000L
        private var tracingStarted = false

        // The SDK's log goes to files once per process.
        @Synchronized
        private fun startTracing(directory: File) {
            // @Synchronized makes two managers built at the same time still start tracing only
            // once; every later manager skips it.
            if (!tracingStarted) {
                tracingStarted = true
                TracingUtil.initTracing(directory)
            }
        }
    }

    private val appContext = context.applicationContext
    /**
     * SupervisorJob keeps one failed child (the sync loop, the profile fetch, the verification
     * watch) from cancelling the others; signOut cancels the whole scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Holds the pusher's fcm_token; signOut clears every entry.
     */
    val pref: SharedPreferences = appContext.getSharedPreferences("rust_manager", Context.MODE_PRIVATE)
    val mediaCacheDir: File = File(appContext.cacheDir, "chat_media").apply { mkdirs() }
    val mediaPreProcessor: MediaPreProcessor = AndroidMediaPreProcessor(appContext, File(appContext.cacheDir, "chat_upload"))
    private val sessionStore = PreferenceSessionStore(appContext, File(appContext.filesDir, "chat_sessions"))
    private val proxyProvider = NoOpProxyProvider()
    private val userCertificatesProvider = NoOpUserCertificatesProvider()
    private val passphraseGenerator = NullPassphraseGenerator()

    init {
        startTracing(File(appContext.filesDir, "chat_logs"))
    }

    /**
     * Assigned only after restoreSession has succeeded; userId and signOut test isInitialized
     * first, while the other members that use it need a successful startSession.
     */
    lateinit var matrixClient: MatrixClient
    /**
     * The same object as matrixClient, kept with its implementation type for the calls that the
     * sync loop and the backup code make.
     */
    private lateinit var client: RustMatrixClient
    val sessionState = MutableStateFlow(SessionState.CLOSED)
    val roomSummary = MutableStateFlow<List<RoomSummary>>(emptyList())
    val joinedRooms = MutableStateFlow<List<RoomSummary>>(emptyList())
    val invitedRooms = MutableStateFlow<List<RoomSummary>>(emptyList())
    val conversationHubCount = MutableStateFlow(0)
    /**
     * replay = 1 gives a new collector the last backup-reset state at once.
     */
    val resetBackupState = MutableSharedFlow<ResetBackupState>(replay = 1)
    /**
     * Concurrent maps, because the coroutines of scope run on several IO threads.
     */
    val fetchedUserProfiles: MutableMap<UserId?, MatrixUser> = ConcurrentHashMap()
    val currentRoomMembers: MutableMap<UserId, RoomMember> = ConcurrentHashMap()
    val observedMessage: MutableMap<String, MutableLiveData<EventItem>> = ConcurrentHashMap()
    var verificationJob: Job? = null
    private var syncJob: Job? = null
    /**
     * How many joined rooms the list shows: PAGE_SIZE at first, and PAGE_SIZE more for each
     * loadMoreRooms.
     */
    private val shownRooms = MutableStateFlow(PAGE_SIZE)

    /**
     * null until startSession has set matrixClient.
     */
    val userId: UserId?
        get() = if (this::matrixClient.isInitialized) matrixClient.sessionId else null

    /**
     * The property's getter already compiles to getUserId on the JVM, so this function takes
     * another JVM name to avoid a clash.
     */
    @JvmName("currentUserId")
    fun getUserId(): UserId? = userId

    /** The joined rooms, newest message first, one page at a time. */
    val joinedConversationListState: Flow<ConversationListState> =
        combine(sessionState, joinedRooms, shownRooms) { state, rooms, shown ->
            when {
                // Loading lasts only while the initial sync is not done and no rooms have arrived,
                // so rooms that exist show even before INITIAL_SYNC_DONE. With 45 rooms and shown
                // 20, the newest 20 appear, and 40 after one loadMoreRooms; rooms without a
                // timestamp count as 0 and sort last.
                state != SessionState.INITIAL_SYNC_DONE && rooms.isEmpty() -> ConversationListState.Loading
                rooms.isEmpty() -> ConversationListState.Empty
                else -> ConversationListState.Loaded(rooms.sortedByDescending { it.lastMessageTimestamp ?: 0L }.take(shown))
            }
        }

    fun loadMoreRooms() {
        // There is no upper bound: take(shown) returns every room once shown exceeds the count.
        shownRooms.value += PAGE_SIZE
    }

    /** Opens the session the ePost backend handed out, then keeps the room list in sync. */
    suspend fun startSession(userId: String, accessToken: String, homeserver: String, deviceId: String) {
        sessionState.emit(SessionState.LOGGING_IN)
        try {
            // sessionPath replaces every character outside letters, digits, dot, underscore and
            // dash with _, so the user id user:1 gives the folder user_1.
            val data = SessionData(
                userId = userId,
                deviceId = deviceId,
                homeserverUrl = homeserver,
                accessToken = accessToken,
                refreshToken = null,
                loginTimestamp = System.currentTimeMillis(),
                sessionPath = File(appContext.filesDir, "chat_sessions/${userId.replace(Regex("[^A-Za-z0-9._-]"), "_")}").path,
            )
            // The session is stored before the client is built, with no refresh token and this
            // sign-in's time.
            sessionStore.storeData(data)
            sessionState.emit(SessionState.STARTING)
            val builder = ClientBuilder()
                .homeserverUrl(homeserver)
                .sessionPath(data.sessionPath)
                .passphrase(passphraseGenerator.generatePassphrase())
                .addRootCertificates(userCertificatesProvider.provides())
            // Each builder call gives a new builder, so the proxy's is the one built.
            val client = (proxyProvider.provides()?.let { builder.proxy(it) } ?: builder).build()
            // The SDK session is restored from the token the caller passed in, rather than through
            // a login call.
            client.restoreSession(Session(accessToken, null, userId, deviceId, homeserver, null, null))
            this.client = RustMatrixClient(client)
            matrixClient = this.client
            // Trailing slashes are removed, so a homeserver ending in / and the same one without
            // it give the same value.
            MatrixClientUtils.homeserver = homeserver.trimEnd('/')
            // Set only after the restore has succeeded.
            INSTANCE = this
            sessionState.emit(SessionState.OPENED)
            startSync()
        } catch (e: Exception) {
            Timber.e(e, "Failed to open the chat session")
            sessionState.emit(SessionState.FAILED_TO_OPEN)
        }
    }

    private fun startSync() {
        // Cancels an earlier loop so that only one polls at a time.
        syncJob?.cancel()
        syncJob = scope.launch {
            emitSyncStarted()
            // Launched on scope rather than inside this job, so the profile fetch runs beside the
            // loop and cancelling syncJob does not stop it.
            scope.launch { matrixClient.getUserProfile().getOrNull()?.let { UserProfileCollector(this@RustManager).emit(it) } }
            // These hold the last values seen, so each is logged only when it changes; starting
            // from null makes the first round log all three.
            var syncState: SyncState? = null
            var backupState: BackupState? = null
            var recoveryState: RecoveryState? = null
            while (isActive) {
                // A failing round yields Error and the loop keeps going: rounds Running, Running,
                // Error, Running log Running, Error, Running.
                val state = try {
                    handleRoomSummaries(client.roomSummaries())
                    client.backupState().takeIf { it != backupState }?.let { backupState = it; logBackupState(it) }
                    client.recoveryState().takeIf { it != recoveryState }?.let { recoveryState = it; logRecoveryState(it) }
                    SyncState.Running
                } catch (e: Exception) {
                    logSyncStateError(e)
                    SyncState.Error
                }
                if (state != syncState) {
                    syncState = state
                    logSyncState(state)
                }
                // delay is also where a cancelled syncJob or scope ends the loop.
                delay(SYNC_INTERVAL_MS)
            }
        }
    }

    /** Once the room list has arrived: waits for this device to be verified, then enables key backup. */
    fun processBackupRestore() {
        // There is nothing to wait for if recovery is already enabled; otherwise an earlier watch
        // is replaced.
        if (client.recoveryState() == RecoveryState.ENABLED) return
        verificationJob?.cancel()
        verificationJob = scope.launch {
            // Polls the verified status each second for as long as the job lives;
            // distinctUntilChanged passes only changes, so the handler runs once for each new
            // status.
            flow {
                while (true) {
                    emit(client.sessionVerifiedStatus())
                    delay(SYNC_INTERVAL_MS)
                }
            }.distinctUntilChanged()
                .onEach { logSessionVerifiedStatus(it) }
                .collect { handleSessionVerifiedStatus(it) }
        }
    }

    suspend fun enableBackupRestore() {
        // InProgress goes out before the call; on success the recovery key goes to
        // RecoveryEnabledCallback, and a failure goes to onResetBackupError.
        resetBackupState.emit(ResetBackupState.InProgress)
        client.enableRecovery()
            .onSuccess { recoveryKey ->
                RecoveryEnabledCallback(this) { code -> Timber.d("backup restore finished: $code") }.invoke(recoveryKey)
            }
            .onFailure { onResetBackupError("Error while enabling recovery", it) }
    }

    fun onResetBackupError(cause: String, throwable: Throwable) {
        Timber.e(throwable, cause)
        // tryEmit does not suspend, so this can be called from non-suspending code.
        resetBackupState.tryEmit(ResetBackupState.Error(cause, throwable))
    }

    fun setRegisteredFcmToken(token: String) {
        // Kept so that unregisterPusher can name the pusher later.
        pref.edit().putString("fcm_token", token).apply()
    }

    suspend fun unregisterPusher() {
        // Without a stored token there is no pusher to remove; the token is dropped only when the
        // removal succeeds.
        val token = pref.getString("fcm_token", null) ?: return
        matrixClient.pushersService().unsetHttpPusher(token, epostUserInfo.appId)
            .onSuccess { pref.edit().remove("fcm_token").apply() }
    }

    suspend fun signOut() {
        // Order matters: the loop stops first so it no longer polls the client, and the pusher is
        // removed while the session is still logged in. runCatching keeps a pusher failure from
        // blocking logout; an exception from logout itself leaves the method before the state
        // below is reset.
        syncJob?.cancel()
        if (this::matrixClient.isInitialized) {
            runCatching { unregisterPusher() }
            matrixClient.logout()
            sessionStore.removeSession(matrixClient.sessionId.value)
        }
        pref.edit().clear().apply()
        roomSummary.value = emptyList()
        joinedRooms.value = emptyList()
        invitedRooms.value = emptyList()
        conversationHubCount.value = 0
        sessionState.emit(SessionState.LOGGED_OUT)
        // This also ends the verification watch and the profile fetch; coroutines launched on this
        // scope afterwards do not run, so a new session needs a new manager.
        scope.cancel()
        // The identity check lets a manager opened later keep its place in INSTANCE.
        if (INSTANCE === this) INSTANCE = null
    }
}
