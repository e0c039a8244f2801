/*
 * The interfaces give signatures alone, and those carry the rules callers must keep. Suspend
 * members need a coroutine, nullable returns need a fallback, and unsigned parameter types bound
 * what can be passed. Several results lead into the other files: RoomMembersIterator, RoomMember
 * and TimelineItemContent are read through extension functions, TaskHandle is stopped with cancel,
 * and SendAttachmentJoinHandle is awaited with join.
 */
package org.gallarel.rustcomponents.sdk

// The interfaces Room, Timeline and EventTimelineItem implement, one member per method.

import uniffi.matrix_sdk.*
import uniffi.matrix_sdk_ui.*

interface RoomInterface {
    // Member counts come back as ULong, so they cannot be negative; joinedMembersCount and
    // invitedMembersCount share the type.
    fun `activeMembersCount`(): kotlin.ULong

    fun `activeRoomCallParticipants`(): List<kotlin.String>

    fun `alternativeAliases`(): List<kotlin.String>

    suspend fun `applyPowerLevelChanges`(changes: RoomPowerLevelChanges)

    fun `avatarUrl`(): kotlin.String?

    suspend fun `banUser`(userId: kotlin.String, reason: kotlin.String?)

    // Each canUser check suspends and names the user to test, so the answer is not limited to the
    // own user.
    suspend fun `canUserBan`(userId: kotlin.String): kotlin.Boolean

    suspend fun `canUserInvite`(userId: kotlin.String): kotlin.Boolean

    suspend fun `canUserKick`(userId: kotlin.String): kotlin.Boolean

    suspend fun `canUserPinUnpin`(userId: kotlin.String): kotlin.Boolean

    suspend fun `canUserRedactOther`(userId: kotlin.String): kotlin.Boolean

    suspend fun `canUserRedactOwn`(userId: kotlin.String): kotlin.Boolean

    // The answer here depends on the event type as well as the user.
    suspend fun `canUserSendMessage`(userId: kotlin.String, message: MessageLikeEventType): kotlin.Boolean

    suspend fun `canUserSendState`(userId: kotlin.String, stateEvent: StateEventType): kotlin.Boolean

    suspend fun `canUserTriggerRoomNotification`(userId: kotlin.String): kotlin.Boolean

    fun `canonicalAlias`(): kotlin.String?

    suspend fun `clearComposerDraft`()

    suspend fun `discardRoomKey`()

    fun `displayName`(): kotlin.String?

    suspend fun `edit`(eventId: kotlin.String, newContent: RoomMessageEventContentWithoutRelation)

    // enableSendQueue and isSendQueueEnabled form a plain, non-suspend setter and getter pair.
    fun `enableSendQueue`(enable: kotlin.Boolean): kotlin.Unit

    suspend fun `getPowerLevels`(): RoomPowerLevels

    fun `hasActiveRoomCall`(): kotlin.Boolean

    fun `heroes`(): List<RoomHero>

    // id and ownUserId are non-null, while displayName, rawName, canonicalAlias, avatarUrl and
    // topic are nullable and need a fallback.
    fun `id`(): kotlin.String

    suspend fun `ignoreUser`(userId: kotlin.String)

    suspend fun `inviteUserById`(userId: kotlin.String)

    fun `invitedMembersCount`(): kotlin.ULong

    suspend fun `inviter`(): RoomMember?

    fun `isDirect`(): kotlin.Boolean

    fun `isEncrypted`(): kotlin.Boolean

    fun `isPublic`(): kotlin.Boolean

    fun `isSendQueueEnabled`(): kotlin.Boolean

    fun `isSpace`(): kotlin.Boolean

    fun `isTombstoned`(): kotlin.Boolean

    suspend fun `join`()

    fun `joinedMembersCount`(): kotlin.ULong

    suspend fun `kickUser`(userId: kotlin.String, reason: kotlin.String?)

    suspend fun `leave`()

    suspend fun `loadComposerDraft`(): ComposerDraft?

    suspend fun `markAsRead`(receiptType: ReceiptType)

    suspend fun `matrixToEventPermalink`(eventId: kotlin.String): kotlin.String

    suspend fun `matrixToPermalink`(): kotlin.String

    // member returns a RoomMember whose userId, displayName, avatarUrl, membership and powerLevel
    // are read through its extension functions.
    suspend fun `member`(userId: kotlin.String): RoomMember

    suspend fun `memberAvatarUrl`(userId: kotlin.String): kotlin.String?

    suspend fun `memberDisplayName`(userId: kotlin.String): kotlin.String?

    suspend fun `members`(): RoomMembersIterator

    // Like members, this returns a RoomMembersIterator, read with len and then nextChunk.
    suspend fun `membersNoSync`(): RoomMembersIterator

    fun `membership`(): Membership

    fun `ownUserId`(): kotlin.String

    fun `rawName`(): kotlin.String?

    suspend fun `redact`(eventId: kotlin.String, reason: kotlin.String?)

    suspend fun `removeAvatar`()

    suspend fun `reportContent`(eventId: kotlin.String, score: kotlin.Int?, reason: kotlin.String?)

    suspend fun `resetPowerLevels`(): RoomPowerLevels

    suspend fun `roomInfo`(): RoomInfo

    suspend fun `saveComposerDraft`(draft: ComposerDraft)

    suspend fun `sendCallNotification`(callId: kotlin.String, application: RtcApplicationType, notifyType: NotifyType, mentions: Mentions)

    suspend fun `sendCallNotificationIfNeeded`()

    suspend fun `setIsFavourite`(isFavourite: kotlin.Boolean, tagOrder: kotlin.Double?)

    suspend fun `setIsLowPriority`(isLowPriority: kotlin.Boolean, tagOrder: kotlin.Double?)

    suspend fun `setName`(name: kotlin.String)

    suspend fun `setTopic`(topic: kotlin.String)

    suspend fun `setUnreadFlag`(newValue: kotlin.Boolean)

    // Both subscriptions return a TaskHandle; keep it to call cancel when the updates are no
    // longer wanted.
    fun `subscribeToRoomInfoUpdates`(listener: RoomInfoListener): TaskHandle

    fun `subscribeToTypingNotifications`(listener: TypingNotificationsListener): TaskHandle

    suspend fun `suggestedRoleForUser`(userId: kotlin.String): RoomMemberRole

    suspend fun `timeline`(): Timeline

    // numContextEvents is a UShort, so at most 65535 context events can be asked for.
    // internalIdPrefix may be null.
    suspend fun `timelineFocusedOnEvent`(eventId: kotlin.String, numContextEvents: kotlin.UShort, internalIdPrefix: kotlin.String?): Timeline

    fun `topic`(): kotlin.String?

    suspend fun `typingNotice`(isTyping: kotlin.Boolean)

    suspend fun `unbanUser`(userId: kotlin.String, reason: kotlin.String?)

    suspend fun `updatePowerLevelsForUsers`(updates: List<UserPowerLevelUpdate>)

    // The avatar goes up as raw bytes with their MIME type; mediaInfo may be null.
    suspend fun `uploadAvatar`(mimeType: kotlin.String, data: kotlin.ByteArray, mediaInfo: ImageInfo?)

    companion object
}

interface TimelineInterface {
    /**
     * The listener receives full item lists through the native callback table, and the returned
     * TaskHandle offers cancel.
     */
    suspend fun `addListener`(`listener`: TimelineListener): TaskHandle

    /**
     * maxSelections is a UByte, so it ranges from 0 to 255. editPoll takes the same limit plus the
     * item to edit.
     */
    suspend fun `createPoll`(`question`: kotlin.String, `answers`: List<kotlin.String>, `maxSelections`: kotlin.UByte, `pollKind`: PollKind)

    suspend fun `edit`(`item`: EventTimelineItem, `newContent`: RoomMessageEventContentWithoutRelation): kotlin.Boolean

    suspend fun `editPoll`(`question`: kotlin.String, `answers`: List<kotlin.String>, `maxSelections`: kotlin.UByte, `pollKind`: PollKind, `editItem`: EventTimelineItem)

    fun `endPoll`(`pollStartId`: kotlin.String, `text`: kotlin.String)

    suspend fun `fetchDetailsForEvent`(`eventId`: kotlin.String)

    suspend fun `fetchMembers`()

    /**
     * Page sizes are UShort, 0 to 65535. paginateBackwards takes the same type, and both return a
     * Boolean.
     */
    suspend fun `focusedPaginateForwards`(`numEvents`: kotlin.UShort): kotlin.Boolean

    /**
     * Lookups by eventId and by transactionId match the two nullable ids an EventTimelineItem
     * reports.
     */
    suspend fun `getEventTimelineItemByEventId`(`eventId`: kotlin.String): EventTimelineItem

    suspend fun `getEventTimelineItemByTransactionId`(`transactionId`: kotlin.String): EventTimelineItem

    suspend fun `loadReplyDetails`(`eventIdStr`: kotlin.String): InReplyToDetails

    suspend fun `markAsRead`(`receiptType`: ReceiptType)

    suspend fun `paginateBackwards`(`numEvents`: kotlin.UShort): kotlin.Boolean

    suspend fun `pinEvent`(`eventId`: kotlin.String): kotlin.Boolean

    suspend fun `redactEvent`(`item`: EventTimelineItem, `reason`: kotlin.String?): kotlin.Boolean

    fun `retryDecryption`(`sessionIds`: List<kotlin.String>)

    /**
     * send suspends and returns a SendHandle. The attachment sends below do not suspend; they hand
     * back a SendAttachmentJoinHandle whose join suspends and may throw ClientException.
     */
    suspend fun `send`(`msg`: RoomMessageEventContentWithoutRelation): SendHandle

    fun `sendAudio`(`url`: kotlin.String, `audioInfo`: AudioInfo, `caption`: kotlin.String?, `formattedCaption`: FormattedBody?, `progressWatcher`: ProgressWatcher?): SendAttachmentJoinHandle

    fun `sendFile`(`url`: kotlin.String, `fileInfo`: FileInfo, `progressWatcher`: ProgressWatcher?): SendAttachmentJoinHandle

    fun `sendImage`(`url`: kotlin.String, `thumbnailUrl`: kotlin.String?, `imageInfo`: ImageInfo, `caption`: kotlin.String?, `formattedCaption`: FormattedBody?, `progressWatcher`: ProgressWatcher?): SendAttachmentJoinHandle

    suspend fun `sendLocation`(`body`: kotlin.String, `geoUri`: kotlin.String, `description`: kotlin.String?, `zoomLevel`: kotlin.UByte?, `assetType`: AssetType?)

    suspend fun `sendPollResponse`(`pollStartId`: kotlin.String, `answers`: List<kotlin.String>)

    suspend fun `sendReadReceipt`(`receiptType`: ReceiptType, `eventId`: kotlin.String)

    suspend fun `sendReply`(`msg`: RoomMessageEventContentWithoutRelation, `eventId`: kotlin.String)

    fun `sendVideo`(`url`: kotlin.String, `thumbnailUrl`: kotlin.String?, `videoInfo`: VideoInfo, `caption`: kotlin.String?, `formattedCaption`: FormattedBody?, `progressWatcher`: ProgressWatcher?): SendAttachmentJoinHandle

    /**
     * waveform is a list of UShort values, each 0 to 65535, sent alongside the audio.
     */
    fun `sendVoiceMessage`(`url`: kotlin.String, `audioInfo`: AudioInfo, `waveform`: List<kotlin.UShort>, `caption`: kotlin.String?, `formattedCaption`: FormattedBody?, `progressWatcher`: ProgressWatcher?): SendAttachmentJoinHandle

    suspend fun `subscribeToBackPaginationStatus`(`listener`: PaginationStatusListener): TaskHandle

    suspend fun `toggleReaction`(`eventId`: kotlin.String, `key`: kotlin.String)

    suspend fun `unpinEvent`(`eventId`: kotlin.String): kotlin.Boolean

    companion object
}

interface EventTimelineItemInterface {
    /**
     * Every member here is a non-suspend call. An EventTimelineItem is reached from a TimelineItem
     * through asEvent.
     */
    fun `canBeRepliedTo`(): Boolean

    /**
     * content returns TimelineItemContent, whose kind and asMessage extensions tell what the item
     * holds.
     */
    fun `content`(): TimelineItemContent

    fun `debugInfo`(): EventTimelineItemDebugInfo

    fun `eventId`(): String?

    fun `getShield`(`strict`: kotlin.Boolean): ShieldState?

    fun `isEditable`(): Boolean

    fun `isLocal`(): Boolean

    fun `isOwn`(): Boolean

    fun `isRemote`(): Boolean

    fun `localSendState`(): EventSendState?

    fun `origin`(): EventItemOrigin?

    fun `reactions`(): List<Reaction>

    /**
     * readReceipts is a String-keyed map of Receipt, the shape FfiConverterMapStringTypeReceipt
     * reads and writes.
     */
    fun `readReceipts`(): Map<String, Receipt>

    fun `sender`(): String

    fun `senderProfile`(): ProfileDetails

    /**
     * timestamp is a ULong, so it is never negative.
     */
    fun `timestamp`(): ULong

    fun `transactionId`(): String?

    companion object
}

