/*
 * Holds one chat timeline entry for display, including text, sender, read counts, images,
 * attachment, reply target, edit and decryption state; the time text is set at construction and
 * tenantId parses senderId.
 */
package com.valrelin.data.model

import android.graphics.Bitmap
import com.valrelin.utilities.utils.ChatUtils
import com.valrelin.utilities.utils.DateFormatUtils
import java.time.LocalDate
import unnamed.NetworkType

/**
 * Each new instance draws its own messageId from the generator, while copy() keeps the existing
 * one.
 */
data class ChatCommunitiesModel(
    var messageId: Int = MessageIdGenerator.generateMessageId(),
    var senderName: String = "",
    var messageText: String = "",
    var timestamp: Long = 0,
    var totalMember: Int = 0,
    var totalMemberReadMessage: Int = 0,
    var showUserIcon: Boolean = false,
    var itemSelected: Boolean = false,
    var isMessageDeleted: Boolean = false,
    var imageBitmap: Bitmap? = null,
    var imageArrayList: ArrayList<ChatPickedImageListModel> = ArrayList(),
    var membershipOrStateEventText: String = "",
    var networkType: NetworkType = NetworkType.OTHER,
    var objLetterboxModel: ChatDocModel? = null,
    var replyMessageObject: ChatCommunitiesModel? = null,
    var isEdited: Boolean = false,
    var lastEditTimestamp: Long = 0,
    var lastEditEventId: String = "",
    var eventId: String? = null,
    var senderId: String? = null,
    var dateHeaderText: String = "",
    var uiSectionDate: LocalDate? = null,
    var unableToDecrypt: Boolean = false
) {
    // Computed timestamp text for UI
    val msgTimeText: String = try {
        // Runs once at construction, so msgTimeText does not follow later changes to timestamp;
        // copy() recomputes it, and any formatting exception gives "".
        val format = DateFormatUtils.getTimeFormat()
        ChatUtils.formatTimestamp(timestamp, format)
    } catch (e: Exception) {
        ""
    }

    // Extracts the part of senderId between its leading character and the first ':'
    fun tenantId(): String {
        // Throws if senderId is null; for "@abc:host" the result is "abc".
        val userId = senderId!!
        // With no ':' indexOf returns -1, and substring then throws.
        val domainStart = userId.indexOf(":")
        return userId.substring(1, domainStart)
    }
}
