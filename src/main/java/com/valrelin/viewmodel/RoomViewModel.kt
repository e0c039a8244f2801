/*
 * Drives one chat room screen. After initialize supplies the manager, observeTimeline resolves the
 * room, starts the member and permission observers and pages the live timeline once in each
 * direction. It then turns every timeline emission into EventItem wrappers, computes per-event
 * read receipts, starts image downloads and publishes the list through LiveData. User actions such
 * as sending, editing, replying, redacting, reacting and uploading each launch a coroutine on
 * viewModelScope against the resolved room. Unsent drafts and replies are kept as JSON lists in
 * the manager's shared preferences, at most one entry per room.
 */
package com.valrelin.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.klara.rustX.libraries.matrix.api.core.EventId
import ch.klara.rustX.libraries.matrix.api.core.ProgressCallback
import ch.klara.rustX.libraries.matrix.api.core.RoomId
import ch.klara.rustX.libraries.matrix.api.core.UserId
import ch.klara.rustX.libraries.matrix.api.media.MediaSource
import ch.klara.rustX.libraries.matrix.api.room.MatrixRoom
import ch.klara.rustX.libraries.matrix.api.room.MessageEventType
import ch.klara.rustX.libraries.matrix.api.room.roomMembers
import ch.klara.rustX.libraries.matrix.api.timeline.MatrixTimelineItem
import ch.klara.rustX.libraries.matrix.api.timeline.ReceiptType
import ch.klara.rustX.libraries.matrix.api.timeline.Timeline
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.FileMessageType
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.ImageMessageType
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.Receipt
import ch.klara.rustX.libraries.mediaupload.api.MediaSender
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selrenia.matrixclient.data.model.EventItem
import com.selrenia.matrixclient.data.model.ReplyToItem
import com.selrenia.matrixclient.domain.RustManager
import app.repository.KlaraRepository
import app.apierror.NetworkHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.StateFlow
import ch.klara.epost_dev.R
import com.valrelin.data.model.epostCommunities.PendingMessage
import timber.log.Timber
import java.io.File
import java.lang.reflect.Type

class RoomViewModel(private val application: Application, private val networkHelper: NetworkHelper, private val repository: KlaraRepository, val roomId: RoomId) :
    BaseViewModel2(application) {
    /**
     * Assigned only by initialize; the lazy matrixClient, mediaSender and mediaCacheDir read it,
     * so touching them before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var rustManager: RustManager
    val timelineItemsLiveData = MutableLiveData<List<EventItem>>()
    val pendingChatLiveData = MutableLiveData<PendingMessage>()
    val pendingReplyLiveData = MutableLiveData<ReplyToItem>()
    val eventLiveData = MutableLiveData<EventItem>()
    val canSendMessageLiveData = MutableLiveData<Boolean>()
    private lateinit var room: MatrixRoom
    private lateinit var liveTimeline: Timeline
    /**
     * Snapshot taken when the room is resolved; calculateReadReceipts checks it to choose between
     * computing a percentage and reporting 100.
     */
    private var joinedMemberCount = 0L
    private var isInitialized = false
    private lateinit var forwardPaginationStatus: StateFlow<Timeline.PaginationStatus>
    private lateinit var backwardPaginationStatus: StateFlow<Timeline.PaginationStatus>
    private val matrixClient by lazy {
        rustManager.matrixClient
    }
    /**
     * Bound to whatever room holds on first access, so it must not be read before observeTimeline
     * has assigned room; every later upload reuses the same sender.
     */
    private val mediaSender by lazy {
        MediaSender(rustManager.mediaPreProcessor, room)
    }

    /**
     * Holds the latest upload coroutine; a new uploadImage call overwrites it without cancelling
     * the previous one.
     */
    var uploadJob: Job? = null
    /** Collects the room's timeline; the screen cancels it when its loader is cancelled. */
    var timelineJob: Job? = null

    /**
     * Carries a percentage from 0 to 100 while uploading, or the status codes set in uploadImage:
     * -3 started, -1 succeeded, -2 failed.
     */
    val uploadProgressLiveData = MutableLiveData<Int>()
    val roomInfoLiveData = MutableLiveData<MatrixRoom>()
    val roomMembersLiveData = MutableLiveData<Any>()
    /**
     * Pairs the result with the room id it belongs to, because leaveChatRoom may be asked to leave
     * a room other than this one.
     */
    val leaveRoomResult = MutableLiveData<Pair<Result<Unit>, RoomId>>()

    val mediaRequestIds = mutableSetOf<String>()

    /**
     * Loads the bytes on the IO dispatcher and overwrites the file with the whole content.
     * postValue is used because this runs off the main thread. If the load fails, nothing is
     * written and mediaDownloaded stays false.
     */
    private fun downloadMediaFile(event: EventItem, file: File, mediaSource: MediaSource) {
        timber.log.Timber.d("MediaSource: $mediaSource")
        viewModelScope.launch(Dispatchers.IO) {
            matrixClient.mediaLoader.loadMediaContent(mediaSource).onSuccess { content ->
                file.writeBytes(content)
                event.mediaDownloaded = true
                eventLiveData.postValue(event)
            }
        }
    }

    /**
     * Both paths are made canonical so ".." segments and symlinks collapse before comparing; the
     * target must lie strictly below the cache dir, which itself is rejected. Example: a body of
     * "/../../x" gives the name "<id>_/../../x", which resolves beside the cache dir and returns
     * false.
     */
    private fun isInsideMediaCacheDir(file: File): Boolean {
        val base = mediaCacheDir.canonicalFile.toPath()
        val target = file.canonicalFile.toPath()
        return target != base && target.startsWith(base)
    }

    /**
     * The first pass records, per user, the timestamp of the last receipt met in list order, so
     * later events overwrite earlier ones. The second pass counts every user whose timestamp is at
     * or after the event's. Example: A at 1000 and B at 2000 give an event at 1500 {B} and one at
     * 900 {A, B}. With 3 joined members and 1 reader, readProgress is 1 / 2 * 100 = 50. Every
     * non-virtual item is cast to MatrixTimelineItem.Event, so any other kind throws out of the
     * timeline collector.
     */
    private fun calculateReadReceipts(timeline: List<EventItem>) {
        val startTime = System.currentTimeMillis()
        timeline.forEach {
            if (it.isVirtual) return@forEach
            it.matrixReadReceipts?.forEach { receipt ->
                readReceiptTimestamps[receipt.userId.value] = receipt.timestamp
            }
        }

        timeline.forEach {
            if (it.isVirtual) return@forEach
            val readReceiptsEntries =
                readReceiptTimestamps.entries.filter { entry -> entry.value >= (it.originalItem as MatrixTimelineItem.Event).event.timestamp }

            it.epostReadReceipts = readReceiptsEntries.map { entry ->
                Receipt(UserId(entry.key), entry.value, null)
            }.toSet()
            it.readProgress = if (joinedMemberCount > 1) {
                (((it.epostReadReceipts.size.toFloat() / (room.joinedMemberCount - 1)) * 100f)).toInt()
            } else 100
        }

        timber.log.Timber.d("calculateReadReceipts: time taken: ${System.currentTimeMillis() - startTime}ms")
    }


    /**
     * Maps a user id string to that user's latest receipt timestamp; this class never clears it,
     * so entries carry over from one timeline emission to the next.
     */
    val readReceiptTimestamps = mutableMapOf<String, Long>()

    /**
     * Needs rustManager.userId to be non-null. A successful null answer counts as false. A failed
     * call leaves canSendMessageLiveData unchanged and posts a localized error instead.
     */
    private fun checkCanSendMessage() {
        viewModelScope.launch {
            val result = room.canUserSendMessage(rustManager.userId!!, MessageEventType.ROOM_MESSAGE)
            if (result.isSuccess) {
                canSendMessageLiveData.value = result.getOrNull() ?: false
            } else {
                errorMessageLiveData.value = application.getString(R.string.send_permission_error)
            }
        }
    }

    /**
     * Only image messages are handled. Images of unknown size or larger than 10 MiB (10,485,760
     * bytes) are skipped. A non-empty cached file marks the event downloaded without a network
     * call. downloadMediaFile returns as soon as it has launched, so this loop never waits for
     * bytes; new downloads report later through eventLiveData. The per-event try lets one bad
     * event fail without stopping the rest.
     */
    private suspend fun downloadMediaInTimeline(timeline: List<EventItem>) {
        for (event in timeline) {
            try {
                val eventId = event.eventId ?: continue
                when (val msgType = event.eventMessageType) {
                    is ImageMessageType -> {
                        val fileSize = msgType.info?.size
                        if (fileSize == null || fileSize > (10L * 1024L * 1024L)) {
                            timber.log.Timber.d("File greater than 10 MB. skipping")
                            continue
                        }
                        // The event id prefix keeps equal file names from different messages
                        // apart; the name falls back to body when filename is null.
                        val fileName = "${eventId}_${msgType.filename ?: msgType.body}"
                        val file = File(mediaCacheDir, fileName)
                        if (!isInsideMediaCacheDir(file)) {
                            timber.log.Timber.d("File path outside media cache dir, skipping ${eventId.value}")
                            continue
                        }
                        if (file.exists() && file.length() != 0L) {
                            timber.log.Timber.d("File already downloaded, skipping ${eventId.value}")
                            event.mediaDownloaded = true
                        } else {
                            downloadMediaFile(event, file, msgType.source)
                        }

                    }
                }
            } catch (e: Throwable) {
                timber.log.Timber.e(e, "Exception while download media")
            }
        }
    }

    /**
     * Returns a fresh mutable list so callers can edit and rewrite it. A missing or blank
     * preference gives an empty list, and so does a parse failure, which is logged.
     */
    private fun getPendingChatMessages(): ArrayList<PendingMessage> {
        val pendingMessages = ArrayList<PendingMessage>()
        try {
            val chatJson = rustManager.pref.getString("pending_chat", "")

            if (!chatJson.isNullOrBlank()) {
                val type: Type = object : TypeToken<List<PendingMessage>>() {}.type
                val list = com.google.gson.Gson().fromJson<List<PendingMessage>>(
                    chatJson, type
                )
                pendingMessages.addAll(list)
            }
        } catch (e: Throwable) {
            Timber.e(e, "Failed to get current pending chat list")
        }
        return pendingMessages
    }

    /**
     * Same read path as getPendingChatMessages, but for the "pending_reply" key and ReplyToItem
     * entries.
     */
    private fun getPendingReplies(): ArrayList<ReplyToItem> {
        val pendingReplies = ArrayList<ReplyToItem>()
        try {
            val chatJson = rustManager.pref.getString("pending_reply", "")

            if (!chatJson.isNullOrBlank()) {
                val type: Type = object : TypeToken<List<ReplyToItem>>() {}.type
                val list = com.google.gson.Gson().fromJson<List<ReplyToItem>>(
                    chatJson, type
                )
                pendingReplies.addAll(list)
            }
        } catch (e: Throwable) {
            Timber.e(e, "Failed to get current pending replies")
        }
        return pendingReplies
    }


    private fun observeBackPaginationStatus() {
        viewModelScope.launch {
            backwardPaginationStatus.collect {
            }
        }
    }

    /**
     * Refreshes the member list once, then mirrors every members state into LiveData and into the
     * manager's shared map keyed by user id. onCleared empties that map. The collector runs until
     * viewModelScope is cancelled.
     */
    private fun observeRoomMembers() {
        viewModelScope.launch {
            room.updateMembers()
            room.membersStateFlow.collect {
                roomMembersLiveData.value = it
                // The members' names for the read info and reaction lists.
                it.roomMembers().forEach { member -> rustManager.currentRoomMembers[member.userId] = member }
            }
        }
    }


    /**
     * Order matters. room must be assigned before the member and permission observers start, and
     * before liveTimeline is read. Both pagination flows are captured before paging so loadMore
     * can read them. Any failure, including the !! throwing when getRoom returns null, is only
     * logged and leaves the later fields unassigned.
     */
    private fun observeTimeline() {
        timber.log.Timber.d("")
        timelineJob = viewModelScope.launch {
            try {
                room = matrixClient.getRoom(roomId)!!
                joinedMemberCount = room.joinedMemberCount
                observeRoomMembers()
                roomInfoLiveData.value = room
                checkCanSendMessage()
                liveTimeline = room.liveTimeline
                forwardPaginationStatus =
                    liveTimeline.paginationStatus(Timeline.PaginationDirection.FORWARDS)
                backwardPaginationStatus =
                    liveTimeline.paginationStatus(Timeline.PaginationDirection.BACKWARDS)
                observeBackPaginationStatus()
                // Collection runs in its own coroutine. One backward and one forward page are
                // requested first; a pagination failure is logged and collection still begins.
                viewModelScope.launch {
                    try {
                        liveTimeline.paginate(Timeline.PaginationDirection.BACKWARDS)
                        liveTimeline.paginate(Timeline.PaginationDirection.FORWARDS)
                        timber.log.Timber.d("Paginate completed")
                    } catch (th: Throwable) {
                        timber.log.Timber.e(th, "Paginate failed")
                    }
                    // Each emission rebuilds the whole list. Receipts and cached-media flags are
                    // set on the new items before the list is published, so observers see them on
                    // first render. Afterwards the media flag is raised and a read receipt is
                    // considered.
                    liveTimeline.timelineData.collect {
                        val timeline = mutableListOf<EventItem>()
                        timber.log.Timber.d("timeline update invoked")
                        it.forEach { item ->
                            timeline.add(
                                EventItem(
                                    item,
                                    rustManager.userId
                                )
                            )
                        }
                        calculateReadReceipts(timeline)
                        downloadMediaInTimeline(timeline)
                        timelineItemsLiveData.value = timeline
                        mediaLoadLiveData.value = true
                        sendReadReceiptIfNeeded()
                    }
                }
            } catch (e: Throwable) {
                timber.log.Timber.e(e)
            }
        }
    }

    val mediaLoadLiveData = MutableLiveData<Boolean>()

    /**
     * Root of every cached image and file path; isInsideMediaCacheDir checks candidates against
     * it.
     */
    val mediaCacheDir: File by lazy {
        rustManager.mediaCacheDir
    }

    private fun sendReadReceiptIfNeeded() {
        viewModelScope.launch {
            val room = rustManager.joinedRooms.value.firstOrNull { it.roomId == roomId }
            if (room != null && room.numUnreadMessages > 0) {
                timber.log.Timber.d("sending read receipt")
                this@RoomViewModel.room.markAsRead(ReceiptType.READ)
            }
        }
    }

    /**
     * Shared by addReaction and undoReaction so their toggleReaction calls run one at a time
     * rather than interleaving.
     */
    private val reactionMutex = Mutex()
    fun addReaction(emoji: String, eventId: EventId) {
        viewModelScope.launch {
            reactionMutex.withLock {
                room.toggleReaction(emoji, eventId)
            }
        }
    }

    /**
     * Reads, filters and rewrites the whole JSON list, removing only this room's entries.
     * PendingMessage ids are compared with roomId.value, a string, while replies compare RoomId
     * objects. apply persists asynchronously.
     */
    fun clearPendingMessages() {
        try {
            val pendingMessages = getPendingChatMessages()
            pendingMessages.removeIf { it.roomId == roomId.value }
            val chatJson = Gson().toJson(
                pendingMessages, object : TypeToken<List<PendingMessage>>() {}.type
            )
            val prefsEditor = rustManager.pref.edit()
            prefsEditor.putString("pending_chat", chatJson)
            prefsEditor.apply()
        } catch (th: Throwable) {
            Timber.e(th, "Failed to clear pending messages")
        }
    }

    /**
     * Same read, filter and rewrite cycle as clearPendingMessages, applied to the "pending_reply"
     * list.
     */
    fun clearPendingReplies() {
        try {
            val pendingMessages = getPendingReplies()
            pendingMessages.removeIf { it.roomId == roomId }
            val chatJson = Gson().toJson(
                pendingMessages, object : TypeToken<List<ReplyToItem>>() {}.type
            )
            val prefsEditor = rustManager.pref.edit()
            prefsEditor.putString("pending_reply", chatJson)
            prefsEditor.apply()
        } catch (th: Throwable) {
            Timber.e(th, "Failed to clear pending replies")
        }
    }

    /**
     * Redacts with both optional arguments null; the call's result is not checked.
     */
    fun deleteMessage(eventId: EventId) {
        viewModelScope.launch {
            val timeline = room.liveTimeline
            timeline.redactEvent(eventId, null, null)
        }
    }

    /**
     * Uses the same cache naming and containment check as image downloads, but takes only body for
     * the name and applies no size limit. Messages that are not files are ignored.
     */
    fun downloadFileMessage(eventItem: EventItem) {
        try {
            val eventId = eventItem.eventId ?: return
            when (val msgType = eventItem.eventMessageType) {
                is FileMessageType -> {
                    val fileName = "${eventId}_${msgType.body}"
                    val file = File(mediaCacheDir, fileName)
                    if (!isInsideMediaCacheDir(file)) {
                        timber.log.Timber.d("File path outside media cache dir, skipping ${eventId.value}")
                        return
                    }
                    if (file.exists() && file.length() != 0L) {
                        timber.log.Timber.d("File already downloaded, skipping ${eventId.value}")
                        eventItem.mediaDownloaded = true
                    } else {
                        downloadMediaFile(eventItem, file, msgType.source)
                    }
                }
            }
        } catch (e: Throwable) {
            timber.log.Timber.e(e, "Exception while download media")
        }
    }

    /**
     * A failed edit is only logged; nothing is published to the screen.
     */
    fun editMessage(eventId: EventId, msg: String) {
        viewModelScope.launch {
            val timeline = room.liveTimeline
            val result = timeline.editMessage(eventId, null, msg, null, emptyList())
            if (result.isFailure) {
                timber.log.Timber.d("[dbg] Failed to edit")
            }
        }
    }

    /**
     * Publishes the first saved draft for this room. When none exists, the LiveData keeps whatever
     * value it already had.
     */
    fun loadPendingChat() {
        try {
            val pendingMessage = getPendingChatMessages().firstOrNull { it.roomId == roomId.value }
            if (pendingMessage != null) {
                pendingChatLiveData.value = pendingMessage
            }
        } catch (e: Throwable) {
            timber.log.Timber.d("failed to get pending chat: ")
        }
    }

    fun loadPendingReply() {
        try {
            val pendingReply = getPendingReplies().firstOrNull { it.roomId == roomId }
            if (pendingReply != null) {
                pendingReplyLiveData.value = pendingReply
            }
        } catch (th: Throwable) {
            Timber.e(th, "error in get pending reply")
        }
    }

    /**
     * Must run before any method that touches room or the timeline. Calling it again starts
     * another observeTimeline run and replaces timelineJob.
     */
    fun initialize(rustManager: RustManager) {
        this.rustManager = rustManager
        observeTimeline()
    }

    /**
     * The room is looked up by the given id, not this view model's roomId. If no room is found,
     * leaveRoomResult is not set, but the loader is still cleared.
     */
    fun leaveChatRoom(isShowProgress: Boolean = true, roomId: String) {
        viewModelScope.launch {
            if (isShowProgress) {
                loaderLiveData.value = true
            }
            matrixClient.getRoom(RoomId(roomId))?.leave()?.let { leaveRoomResult.value = it to RoomId(roomId) }
            loaderLiveData.value = false
        }
    }

    /**
     * Requests one more backward page only while the status flow allows it; it needs
     * observeTimeline to have assigned that flow first.
     */
    fun loadMore() {
        timber.log.Timber.d("")
        viewModelScope.launch {
            if (backwardPaginationStatus.value.canPaginate) {
                liveTimeline.paginate(Timeline.PaginationDirection.BACKWARDS)
            }
        }
    }

    /**
     * Empties the manager's shared member map so another room's screen does not find this room's
     * members in it.
     */
    override fun onCleared() {
        rustManager.currentRoomMembers.clear()
        super.onCleared()
    }

    /**
     * Sends the reply through the live timeline; the result is not checked.
     */
    fun replyToMessage(eventId: EventId, msg: String) {
        viewModelScope.launch {
            val timeline = room.liveTimeline
            timeline.replyMessage(eventId, msg, null, emptyList())
        }
    }

    /**
     * Drops any existing draft for the same room before appending, which keeps at most one draft
     * per room.
     */
    fun savePendingMessage(pendingMessage: PendingMessage) {
        try {
            val pendingChats = getPendingChatMessages()
            pendingChats.removeIf {
                it.roomId == pendingMessage.roomId
            }
            pendingChats.add(pendingMessage)
            val chatJson = Gson().toJson(
                pendingChats, object : TypeToken<List<PendingMessage>>() {}.type
            )
            val prefsEditor = rustManager.pref.edit()
            prefsEditor.putString("pending_chat", chatJson)
            prefsEditor.apply()
        } catch (th: Throwable) {
            Timber.e(th, "failed to save pending message")
        }
    }

    /**
     * Same replace-then-append rule as savePendingMessage, so each room keeps at most one saved
     * reply.
     */
    fun savePendingReply(replyToItem: ReplyToItem) {
        try {
            val replies = getPendingReplies()
            replies.removeIf {
                it.roomId == replyToItem.roomId
            }
            replies.add(replyToItem)
            val chatJson = Gson().toJson(
                replies, object : TypeToken<List<ReplyToItem>>() {}.type
            )
            val prefsEditor = rustManager.pref.edit()
            prefsEditor.putString("pending_reply", chatJson)
            prefsEditor.apply()
        } catch (th: Throwable) {
            Timber.e(th, "failed to save pending reply")
        }
    }


    /**
     * Sends plain text with no formatted body and no mentions; the result is ignored.
     */
    fun sendTextMessage(msg: String) {
        viewModelScope.launch {
            room.sendMessage(msg, null, emptyList())
        }
    }

    /**
     * Toggles each listed emoji again under a single lock hold, so the whole batch runs without an
     * addReaction interleaving.
     */
    fun undoReaction(emojis: List<String>, eventId: EventId) {
        viewModelScope.launch {
            reactionMutex.withLock {
                for (key in emojis) {
                    room.toggleReaction(key, eventId)
                }
            }
        }
    }


    /**
     * Sets -3 before the upload starts. Progress arrives through postValue, since the callback may
     * run off the main thread. Example: current 512 of total 2048 gives 512 * 100 / 2048 = 25.
     * Callbacks with a total of zero are ignored. Success sets -1, failure sets -2, and the loader
     * is cleared in either case.
     */
    fun uploadImage(uri: Uri, mimeType: String, fileName: String?) {
        uploadJob = viewModelScope.launch {
            uploadProgressLiveData.value = -3
            val progressCallback = object : ProgressCallback {
                override fun onProgress(current: Long, total: Long) {
                    if (total > 0) {
                        uploadProgressLiveData.postValue(((current * 100) / total).toInt())
                    }
                }
            }
            val currentMediaSender = mediaSender
            val uploadResult = currentMediaSender.sendMedia(
                uri, mimeType, false, fileName, null, progressCallback
            )
            if (uploadResult.isSuccess) {
                timber.log.Timber.d("Media upload success")
                uploadProgressLiveData.value = -1
            }
            if (uploadResult.exceptionOrNull() != null) {
                timber.log.Timber.d("Media upload failed")
                uploadProgressLiveData.value = -2
            }
            loaderLiveData.value = false
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if observeTimeline has not yet assigned room.
     */
    fun getRoom() = room

}
