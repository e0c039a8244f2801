/*
 * Shows a title and one leave button on the shared options layout. The title depends on the
 * is_direct_chat argument, which only newInstance sets; the button tells the listener, then closes
 * the sheet.
 */
package com.valrelin.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import ch.klara.epost_dev.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Asks whether to leave a chat (a direct chat) or a group, and tells the listener when confirmed. */
class LeaveRoomBottomSheet : BottomSheetDialogFragment() {
    interface ExitClickListener {
        fun onExitClick()
    }

    /**
     * Held in a field rather than in the arguments, so a sheet the system recreates has no
     * listener until one is set again.
     */
    private var exitClickListener: ExitClickListener? = null

    fun setExitClickListener(listener: ExitClickListener) {
        exitClickListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.chat_bottom_sheet_options, container, false)
        // requireArguments throws if the sheet was made without newInstance, since it then has no
        // arguments.
        val isDirectChat = requireArguments().getBoolean(ARG_IS_DIRECT_CHAT)
        ViewCompat.requireViewById<TextView>(view, R.id.tvChatSheetTitle).apply {
            visibility = View.VISIBLE
            setText(if (isDirectChat) R.string.lbl_exit_chat else R.string.lbl_exit_group)
        }
        ViewCompat.requireViewById<Button>(view, R.id.btnChatSheetFirst).apply {
            visibility = View.VISIBLE
            setText(R.string.chat_leave)
            setOnClickListener {
                // The listener is told before dismiss; with none set, confirming just closes the
                // sheet.
                exitClickListener?.onExitClick()
                dismiss()
            }
        }
        return view
    }

    companion object {
        private const val ARG_IS_DIRECT_CHAT = "is_direct_chat"

        fun newInstance(isDirectChat: Boolean) = LeaveRoomBottomSheet().apply {
            arguments = Bundle().apply { putBoolean(ARG_IS_DIRECT_CHAT, isDirectChat) }
        }
    }
}
