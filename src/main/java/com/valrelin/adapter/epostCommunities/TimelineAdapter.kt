/*
 * Binds each EventItem to one shared row layout and switches between a date header and a message
 * bubble by visibility rather than by view type. The caller owns items, changes it in place and
 * then notifies the adapter. Own messages (the SENDER_ view types) get their own click and
 * long-press callbacks.
 */
package com.valrelin.adapter.epostCommunities

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.klara.epost_dev.R
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.FileMessageType
import ch.klara.rustX.libraries.matrix.api.timeline.item.event.ImageMessageType
import com.selrenia.matrixclient.data.model.EventItem
import com.selrenia.matrixclient.data.model.EventItemViewType
import com.selrenia.matrixclient.domain.RustManager
import databinding.ReactionLayout
import java.io.File

/**
 * A room's messages in the order of items (the list the screen keeps and refreshes): day headers,
 * then each message with its sender (others' only), text or picture or document, time, reactions
 * and, on own messages, how far it has been read. While placeHolder is on and there is nothing yet,
 * one row says the conversation is loading.
 */
class TimelineAdapter(
    private val context: Context,
    private val rustManager: RustManager,
    private val items: ArrayList<EventItem>,
    private val listener: TimelineListener,
) : RecyclerView.Adapter<TimelineAdapter.EventHolder>() {
    /**
     * Starts on, so an empty list shows the loading row until the screen turns it off.
     */
    private var showPlaceHolder = true

    class EventHolder(view: View) : RecyclerView.ViewHolder(view) {
        val header: TextView = view.findViewById(R.id.tvDateHeader)
        val bubble: View = view.findViewById(R.id.llMessage)
        val sender: TextView = view.findViewById(R.id.tvSenderName)
        val message: TextView = view.findViewById(R.id.tvMessage)
        val image: ImageView = view.findViewById(R.id.ivMedia)
        val time: TextView = view.findViewById(R.id.tvTime)
        val readProgress: ProgressBar = view.findViewById(R.id.pbReadProgress)
        val reactions = ReactionLayout.bind(view.findViewById(R.id.layoutReactions))
    }

    /**
     * Returns the very list the adapter binds, not a copy.
     */
    fun getItems(): List<EventItem> = items

    fun placeHolder(show: Boolean) {
        if (showPlaceHolder != show) {
            showPlaceHolder = show
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = if (items.isEmpty() && showPlaceHolder) 1 else items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EventHolder(LayoutInflater.from(context).inflate(R.layout.item_timeline_event, parent, false))

    override fun onBindViewHolder(holder: EventHolder, position: Int) {
        // Only the placeholder row gets here with an empty list, since otherwise the count is
        // zero.
        if (items.isEmpty()) {
            show(holder, header = context.getString(R.string.lbl_loading_your_conversations))
            return
        }
        val item = items[position]
        // Virtual items are day separators, drawn as the header alone with the bubble hidden.
        if (item.isVirtual) {
            show(holder, header = item.dateSectionText)
            return
        }
        show(holder, header = null)
        // Own messages are exactly the three SENDER_ view types; every other type counts as
        // received.
        val own = item.eventItemViewType in listOf(EventItemViewType.SENDER_TXT, EventItemViewType.SENDER_MEDIA, EventItemViewType.SENDER_DOC)
        holder.sender.visibility = if (own) View.GONE else View.VISIBLE
        holder.sender.text = item.senderName
        holder.message.text = if (item.isDeleted) context.getString(R.string.message_deleted) else item.displayText
        holder.time.text = item.displayTime
        holder.readProgress.visibility = if (own) View.VISIBLE else View.GONE
        holder.readProgress.progress = item.readProgress
        bindMedia(holder, item)

        holder.reactions.root.visibility = if (item.reactions.isEmpty()) View.GONE else View.VISIBLE
        // Each reaction becomes its key and its sender count, joined by two spaces. For example,
        // two thumbs-up and one heart give "👍 2  ❤️ 1".
        holder.reactions.tvReactions.text = item.reactions.joinToString("  ") { "${it.key} ${it.senders.size}" }
        // bindingAdapterPosition is read at tap time, so the position stays right after rows move
        // without a rebind.
        holder.reactions.root.setOnClickListener { listener.onReactionStripClick(item, own, holder.bindingAdapterPosition) }

        holder.bubble.setOnClickListener {
            if (own) listener.onSenderItemClick(item, it, holder.bindingAdapterPosition) else listener.onItemClick(item, holder.bindingAdapterPosition)
        }
        holder.bubble.setOnLongClickListener {
            if (own) listener.onSenderLongClick(holder.reactions, holder.readProgress, item, it, holder.bindingAdapterPosition)
            else listener.onReceiverLongClick(item, it, holder.reactions, holder.bindingAdapterPosition)
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
        holder.itemView.setOnClickListener { listener.onClickUnusedSpace() }
    }

    /** A downloaded picture shows in the row; a document opens (or is downloaded) on a tap. */
    private fun bindMedia(holder: EventHolder, item: EventItem) {
        val eventId = item.eventId
        // Cache file names join the event id and the name with an underscore, so id $e1 with an
        // image named a.jpg gives $e1_a.jpg. Images prefer filename over body, documents use body,
        // and without an event id there is no file.
        val file = when (val type = item.eventMessageType) {
            is ImageMessageType -> eventId?.let { File(rustManager.mediaCacheDir, "${it}_${type.filename ?: type.body}") }
            is FileMessageType -> eventId?.let { File(rustManager.mediaCacheDir, "${it}_${type.body}") }
            else -> null
        }
        // The picture is decoded only once the download is flagged done; a file that can't be
        // decoded gives null, which hides the image.
        val picture = if (item.eventMessageType is ImageMessageType && item.mediaDownloaded && file != null) BitmapFactory.decodeFile(file.path) else null
        holder.image.visibility = if (picture != null) View.VISIBLE else View.GONE
        holder.image.setImageBitmap(picture)
        if (item.eventMessageType is FileMessageType && file != null) {
            holder.message.setOnClickListener { listener.onMediaFileClick(item, file) }
        } else {
            // setOnClickListener makes a view clickable, so clickability is turned off again for a
            // row that showed a document before it was recycled.
            holder.message.setOnClickListener(null)
            holder.message.isClickable = false
        }
    }

    private fun show(holder: EventHolder, header: String?) {
        holder.header.visibility = if (header != null) View.VISIBLE else View.GONE
        holder.header.text = header
        holder.bubble.visibility = if (header != null) View.GONE else View.VISIBLE
    }
}
