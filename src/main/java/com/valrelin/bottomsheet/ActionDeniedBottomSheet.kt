package com.valrelin.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import ch.klara.epost_dev.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Tells the user that a multi-select action works on the selected documents only (folders in the
 * selection are left out). Continue reports the action to the listener; cancel just closes.
 */
class ActionDeniedBottomSheet : BottomSheetDialogFragment() {

    interface Listener {
        fun onPositiveClick(operation: MultiSelectAction)
        fun onMarkAsReadUnreadClick(markAsUnRead: Boolean)
    }

    private var listener: Listener? = null
    private var operation: MultiSelectAction = MultiSelectAction.ADD_TO_FOLDER
    private var markAsUnread = false

    companion object {
        fun newInstance() = ActionDeniedBottomSheet()
    }

    fun setActionListener(listener: Listener) {
        this.listener = listener
    }

    /** Shows the sheet for [action]; [markAsUnread] is what a mark action will set. */
    fun showActionDenied(fragmentManager: FragmentManager, action: MultiSelectAction, markAsUnread: Boolean = false) {
        operation = action
        this.markAsUnread = markAsUnread
        if (!isAdded && !fragmentManager.isStateSaved) show(fragmentManager, "actionDeniedBottomSheet")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.action_denied_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.btn_continue).setOnClickListener {
            dismiss()
            if (operation == MultiSelectAction.MARK_UNREAD) listener?.onMarkAsReadUnreadClick(markAsUnread)
            else listener?.onPositiveClick(operation)
        }
        view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener { dismiss() }
    }
}
