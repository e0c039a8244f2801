/*
 * Lays out the fixed EMOJIS list as a grid of 8 columns, which makes 4 rows for its 32 entries.
 * The message comes from the companion, which every instance shares, so setMessage must be called
 * before the sheet creates its view. A tap reports the emoji to the hosting activity if it is a
 * ReactionListener, then closes the sheet.
 */
package com.valrelin.bottomsheet

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selrenia.matrixclient.data.model.EventItem
import com.valrelin.adapter.epostCommunities.ReactionListener

/** All reactions to choose from for the message set before showing; the pick goes to the activity. */
class EmojiPickerBottomSheetFragment : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Captured once here, so a later setMessage doesn't change what this sheet reports.
        val target = message
        return GridLayout(requireContext()).apply {
            columnCount = 8
            EMOJIS.forEach { emoji ->
                addView(
                    TextView(context).apply {
                        text = emoji
                        textSize = 24f
                        gravity = Gravity.CENTER
                        setPadding(12, 12, 12, 12)
                        setOnClickListener {
                            // Without a message or a listening activity, the tap only closes the
                            // sheet.
                            if (target != null) (activity as? ReactionListener)?.onEmojiSelected(target, emoji)
                            dismiss()
                        }
                    },
                )
            }
        }
    }

    companion object {
        private var message: EventItem? = null

        fun setMessage(message: EventItem) {
            this.message = message
        }

        val EMOJIS = listOf(
            "👍", "👎", "❤️", "😂", "😮", "😢", "🙏", "👏",
            "😀", "😃", "😄", "😁", "😅", "😊", "😉", "😍",
            "😘", "🤔", "😎", "🙂", "🙃", "😐", "😴", "😡",
            "🎉", "🔥", "✅", "❌", "⭐", "💡", "📄", "📎",
        )
    }
}
