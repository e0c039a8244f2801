package com.valrelin.utilities.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateFormat
import android.text.style.CharacterStyle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ch.klara.rustX.libraries.matrix.api.core.UserId
import com.selrenia.matrixclient.util.CommonUtilAndExtensions.toLocalDate
import com.selrenia.matrixclient.util.CommonUtilAndExtensions.toLocalDateTime
import com.valrelin.data.model.AddressBookContact
import contacts.ContactEntry
import bindings.RoomImageLayoutBinding
import bindings.ChatReplyMsgLayoutBinding
import com.selrenia.matrixclient.data.model.ReplyToItem
import android.util.TypedValue
import ch.klara.rustX.libraries.matrix.api.roomlist.RoomSummary
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Helpers of the chat screens: message formatting marks, times, initials, footer layout. */
object ChatUtils {
    enum class ChatStatus {
        PENDING,
        SENT,
    }

    enum class ChatMediaType {
        CAMERA,
        PHOTO,
    }

    // The marks a message is formatted with: *bold*, _italic_, ^underline^, ~strikethrough~ and a
    // "- " at a line's start for a bullet.
    val BOLD_REGEX: Regex get() = boldRegex
    val ITALIC_REGEX: Regex get() = italicRegex
    val UNDERLINE_REGEX: Regex get() = underlineRegex
    val STRIKETHROUGH_REGEX: Regex get() = crossedOutRegex
    val DASH_REGEX: Regex get() = bulletListRegex

    /** Gives every match of regex its own copy of span. */
    fun SpannableStringBuilder.handleBatchStyleSpans(regex: Regex, span: CharacterStyle): SpannableStringBuilder {
        regex.findAll(this).forEach { match ->
            setSpan(CharacterStyle.wrap(span), match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    /** Today's messages show their time, older ones their date. */
    fun formatTimestamp(timestamp: Long, context: Context): String {
        val pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"
        return formatTimestamp(timestamp, pattern)
    }

    fun formatTimestamp(timestamp: Long, format: String): String =
        if (timestamp.toLocalDate() == LocalDate.now()) {
            DateTimeFormatter.ofPattern(format).format(timestamp.toLocalDateTime())
        } else {
            DateTimeFormatter.ofPattern("dd.MM.yyyy").format(timestamp.toLocalDate())
        }

    /** The first letters of the first two words, e.g. "Anna Muster" gives "AM". */
    fun getInitials(name: String): String =
        name.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.take(2).joinToString("") { it.first().uppercase() }

    /** What an avatar shows when its picture can't be loaded. */
    fun getFallbackText(text: String): String = getInitials(text)

    fun toUserId(matrixId: String): UserId = UserId(matrixId)

    private fun View.constraints(block: ConstraintLayout.LayoutParams.() -> Unit) {
        layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply(block)
    }

    /** Aligns view's bottom with the bottom of the view targetId, leaving its top free. */
    fun constrainBottomTo(view: View, targetId: Int) = view.constraints {
        topToTop = ConstraintLayout.LayoutParams.UNSET
        topToBottom = ConstraintLayout.LayoutParams.UNSET
        bottomToBottom = targetId
    }

    /** Puts view below the view targetId. */
    fun constrainToBottomOf(view: View, targetId: Int) = view.constraints {
        topToTop = ConstraintLayout.LayoutParams.UNSET
        bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        topToBottom = targetId
    }

    /** Centres view vertically on the view targetId. */
    fun centerVerticallyTo(view: View, targetId: Int) = view.constraints {
        topToBottom = ConstraintLayout.LayoutParams.UNSET
        topToTop = targetId
        bottomToBottom = targetId
    }

    /** Centres view on the view targetId, both ways. */
    fun centerTo(view: View, targetId: Int) = view.constraints {
        topToBottom = ConstraintLayout.LayoutParams.UNSET
        topToTop = targetId
        bottomToBottom = targetId
        startToStart = targetId
        endToEnd = targetId
    }

    /** The address book's contacts by name, each initial letter heading its group. */
    fun mapContactsList(list: List<AddressBookContact>): List<ContactEntry> {
        val entries = ArrayList<ContactEntry>()
        list.sortedBy { it.displayName.lowercase() }.groupBy { it.displayName.take(1).uppercase() }.forEach { (letter, group) ->
            entries.add(ContactEntry.Header(letter))
            group.forEach { c ->
                entries.add(
                    ContactEntry.ContactUser(
                        id = c.id.orEmpty(), name = c.displayName, type = c.contactType, firstName = c.firstName, lastName = c.lastName,
                        email = c.email, mobile = c.phoneNumber, tenantId = c.tenantId, matrixId = c.matrixId, companyAddress = c.address,
                        contactKey = c.matrixId ?: c.email,
                    )
                )
            }
        }
        return entries
    }

    /** The selected contacts' names as one line ("Anna Muster, Ben Beispiel"). */
    fun joinUserNames(users: List<ContactEntry.ContactUser>, context: Context): String =
        users.joinToString(", ") { it.name }

    /** A direct chat shows the other person's avatar (or initials), a group its room picture. */
    fun RoomImageLayoutBinding.setRoomImage(isDirect: Boolean, name: String?, avatarUrl: String?) {
        avatarLayout.visibility = if (isDirect) View.VISIBLE else View.GONE
        roomImage.visibility = if (isDirect) View.GONE else View.VISIBLE
        if (isDirect) avatarLayout.setAvatar(name.orEmpty(), avatarUrl) else roomImage.loadAvatar(avatarUrl)
    }

    fun bindRoomImage(binding: RoomImageLayoutBinding, isDirect: Boolean, summary: RoomSummary) =
        binding.setRoomImage(isDirect, summary.name, summary.avatarUrl)

    /** As setRoomImage, with the initials' text size (sp) and the picture's size (px). */
    fun loadRoomImage(binding: RoomImageLayoutBinding, isDirect: Boolean, name: String?, avatarUrl: String?, textSize: Float, imageSize: Int) {
        binding.setRoomImage(isDirect, name, avatarUrl)
        binding.avatarLayout.setInitialsTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        binding.avatarLayout.setRoomImageSize(imageSize)
        binding.roomImage.setRoomImageSize(imageSize)
    }

    /** The message a reply answers, shown above the reply: its sender and its text. */
    fun bindReplyToItem(reply: ReplyToItem, binding: ChatReplyMsgLayoutBinding) {
        binding.root.visibility = View.VISIBLE
        binding.tvReplyMsgSenderName.text = reply.senderName
        binding.tvMsgBody.text = reply.txtMsgWithFormatting ?: reply.txtMsg
        binding.ivCloseReplyView.visibility = View.GONE
    }
}
