/*
 * A single-button sheet on the shared options layout: the tap tells the DocumentListAction
 * listener to start a new conversation, then closes the sheet.
 */
package com.valrelin.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.ViewCompat
import ch.klara.epost_dev.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The conversation hub's menu: starting a new conversation. */
class ConversationHubBSF : BottomSheetDialogFragment() {
    interface DocumentListAction {
        fun onStartNewConversationClick()
    }

    /**
     * Set through setListener before the tap; if it is null, the button only closes the sheet.
     */
    private var listener: DocumentListAction? = null

    fun setListener(listener: DocumentListAction) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.chat_bottom_sheet_options, container, false)
        // Only the first button is set up here; the other buttons keep whatever the layout gives
        // them.
        ViewCompat.requireViewById<Button>(view, R.id.btnChatSheetFirst).apply {
            visibility = View.VISIBLE
            setText(R.string.chat_start_new_conversation)
            setOnClickListener {
                listener?.onStartNewConversationClick()
                dismiss()
            }
        }
        return view
    }
}
