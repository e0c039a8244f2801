package ch.klara.epost_dev.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ch.klara.epost_dev.R
import ch.klara.rustX.libraries.matrix.api.roomlist.RoomSummary
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.ProfileTimelineDetails
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.RedactedContent
import com.valrelin.utilities.helper.TimelineItemMapper
import com.valrelin.utilities.utils.ChatUtils
import databinding.ConversationItemBinding

/**
 * Rows are matched by roomId, and any change in the summary's equality rebinds that row.
 */
class ConversationsListAdapter(val listener: ConversationHubListener) :
    ListAdapter<RoomSummary, ConversationsListAdapter.ConversationViewHolder>(
        object : DiffUtil.ItemCallback<RoomSummary>() {
            override fun areItemsTheSame(oldItem: RoomSummary, newItem: RoomSummary): Boolean {
                return oldItem.roomId == newItem.roomId
            }

            override fun areContentsTheSame(oldItem: RoomSummary, newItem: RoomSummary): Boolean {
                return oldItem == newItem
            }
        }
    ) {

    interface ConversationHubListener {
        fun onConversationClick(roomSummary: RoomSummary)
    }

    inner class ConversationViewHolder(val binding: ConversationItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        val item = getItem(position)

        /**
         * Null when the room has no last message, event or content; both text views are then
         * cleared.
         */
        val lastMessageHint = item.lastMessage?.event?.content?.let { TimelineItemMapper.toSpannable(it) }
        val lastMessageTimestamp = item.lastMessageTimestamp
        val context = holder.itemView.context

        /**
         * True for direct rooms. Otherwise true when at most 2 members have joined; e.g. 3 joined
         * members gives false.
         */
        val isRoomGroup = if (item.isDirect) {
            item.isDirect
        } else {
            item.joinedMembersCount.toInt() <= 2
        }

        ChatUtils.bindRoomImage(
            holder.binding.roomImageLayout,
            isRoomGroup,
            item
        )

        /**
         * The badge shows only for highlighted rooms, but its count is set either way.
         */
        holder.binding.tvCount.visibility =
            if (TimelineItemMapper.shouldHighlight(item)) View.VISIBLE else View.GONE
        holder.binding.tvCount.badgeCount = item.numUnreadNotifications

        /**
         * Both branches set every colour and the avatar background, so a recycled view never keeps
         * the other style.
         */
        if (TimelineItemMapper.shouldHighlight(item)) {
            holder.binding.root.setCardBackgroundColor(context.getColor(R.color.kuiColorPrimaryBlack))
            holder.binding.tvRoomName.setTextColor(context.getColor(R.color.white))
            holder.binding.tvLastMessage.setTextColor(context.getColor(R.color.white))
            holder.binding.tvTime.setTextColor(context.getColor(R.color.white))
            holder.binding.roomImageLayout.avatarLayout.setInitialsTextColor(context.getColor(R.color.white))
            holder.binding.roomImageLayout.avatarLayout.setInitialsBackground(ContextCompat.getDrawable(context, R.drawable.chat_avatar_initials_circle_white)!!)
        } else {
            holder.binding.root.setCardBackgroundColor(context.getColor(R.color.kuiColorNeutralGraySuperLight))
            holder.binding.tvRoomName.setTextColor(context.getColor(R.color.app_text_color))
            holder.binding.tvLastMessage.setTextColor(context.getColor(R.color.app_text_color))
            holder.binding.tvTime.setTextColor(context.getColor(R.color.app_text_color))
            holder.binding.roomImageLayout.avatarLayout.setInitialsTextColor(context.getColor(R.color.app_text_color))
            holder.binding.roomImageLayout.avatarLayout.setInitialsBackground(ContextCompat.getDrawable(context, R.drawable.chat_avatar_initials_circle)!!)
        }

        holder.binding.tvRoomName.text = item.name

        /**
         * Redacted messages show a fixed "deleted" text instead of the mapped span.
         */
        val lastMessage = if (item.lastMessage?.event?.content == RedactedContent) {
            context.getString(R.string.message_deleted)
        } else {
            lastMessageHint
        }

        /**
         * Assumes the sender profile is Ready; any other state makes the cast throw.
         */
        if (lastMessageHint != null) {
            holder.binding.tvLastMessage.text = context.getString(
                R.string.str_name_colon_message,
                (item.lastMessage?.event?.senderProfile as ProfileTimelineDetails.Ready).displayName, lastMessage
            )
            // The time is blank when the room has no last message timestamp.
            holder.binding.tvTime.text =
                if (lastMessageTimestamp != null) ChatUtils.formatTimestamp(
                    lastMessageTimestamp,
                    context
                ) else null
        } else {
            // Cleared explicitly so a recycled view does not show another room's message.
            holder.binding.tvLastMessage.text = ""
            holder.binding.tvTime.text = ""
        }

        holder.binding.root.setOnClickListener {
            listener.onConversationClick(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ConversationViewHolder {
        return ConversationViewHolder(
            ConversationItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}
