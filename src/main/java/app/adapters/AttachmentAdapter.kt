/*
 * Shows attachments as cards labelled with their file names and reports a card tap to one optional
 * listener. The base adapter holds the items list. This class inflates a CardPairBinding for each
 * holder and sets the card's click handler each time a row is bound. The listener can be set or
 * replaced at any time, because the handler reads the field only when a tap happens.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valrelin.data.model.AttachmentModel
import ui.binding.CardPairBinding
import app.adapters.BaseItemAdapter.Companion.BindingViewHolder

class AttachmentAdapter(private val context: Context) :
    BaseItemAdapter<AttachmentModel, CardPairBinding>() {

    private var listener: OnAttachmentClickListener? = null

    override fun createBindingViewHolder(parent: ViewGroup): BindingViewHolder<CardPairBinding> {
        return BindingViewHolder(
            CardPairBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CardPairBinding>, position: Int) {
        bindAttachment(
            holder,
            items[position]
        )
    }

    private fun bindAttachment(holder: BindingViewHolder<CardPairBinding>, item: AttachmentModel) {
        val binding = holder.binding
        binding.textView.text = item.fileName
        binding.cardView1.setOnClickListener {
            if (listener != null) {
                // The position is read from the holder at tap time, not captured at bind time, so
                // it reflects any moves made since the row was bound.
                listener!!.onAttachmentClick(item, holder.adapterPosition)
            }
        }
    }

    interface OnAttachmentClickListener {
        fun onAttachmentClick(item: AttachmentModel, pos: Int)
    }

    fun setItemClickListener(itemClickListener: OnAttachmentClickListener) {
        this.listener = itemClickListener
    }
}
