/*
 * Shows formatting options as centered text cells; each cell shows the option's spannable sample
 * if it has one, else its name string, and a tap reports the name's string resource id.
 */
package com.valrelin.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrelin.data.model.FormattingOptionModel

/** The message field's formatting buttons (bold, italic, ...): each shows its sample and reports its name. */
class FormattingOptionAdapter(private val listener: OptionSelectedListener) :
    RecyclerView.Adapter<FormattingOptionAdapter.OptionHolder>() {
    interface OptionSelectedListener {
        fun onFormattingSelected(stringRes: Int)
    }

    class OptionHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    private val options = ArrayList<FormattingOptionModel>()

    fun add(option: FormattingOptionModel) {
        options.add(option)
        /**
         * Only the new last cell is announced, so rows already shown are not redrawn.
         */
        notifyItemInserted(options.size - 1)
    }

    override fun getItemCount() = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OptionHolder(
        TextView(parent.context).apply {
            gravity = Gravity.CENTER
            // 40 dp converted into pixels for this screen.
            minWidth = (40 * resources.displayMetrics.density).toInt()
        }
    )

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val option = options[position]
        holder.label.text = option.spannableString ?: holder.label.context.getString(option.name)
        // The name string is the description even when a sample is shown, so accessibility
        // services get words rather than styled text.
        holder.label.contentDescription = holder.label.context.getString(option.name)
        // The zeros leave the other three sides without a drawable; without an icon nothing is
        // set.
        option.icon?.let { holder.label.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0) }
        holder.label.setOnClickListener { listener.onFormattingSelected(option.name) }
    }
}
