/*
 * Reuses the shared options layout with two buttons: the first reports the confirmation to the
 * listener and closes the sheet, the second only closes it.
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

/** Asks before a contact is deleted: the positive button confirms, the other one closes the sheet. */
class ConfirmationBottomSheet : BottomSheetDialogFragment() {
    interface Listener {
        fun positiveButtonClick()
    }

    /**
     * Public and nullable; if nothing is set when the first button is tapped, the sheet just
     * closes.
     */
    var listener: Listener? = null

    companion object {
        fun newInstance() = ConfirmationBottomSheet()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.chat_bottom_sheet_options, container, false)
        ViewCompat.requireViewById<Button>(view, R.id.btnChatSheetFirst).apply {
            visibility = View.VISIBLE
            setText(R.string.chat_delete_contact)
            setOnClickListener {
                // The listener is called before dismiss, so it runs while the sheet is still
                // attached.
                listener?.positiveButtonClick()
                dismiss()
            }
        }
        ViewCompat.requireViewById<Button>(view, R.id.btnChatSheetSecond).apply {
            visibility = View.VISIBLE
            // Cancel has no callback, so the listener only learns of a confirmation.
            setText(R.string.chat_cancel)
            setOnClickListener { dismiss() }
        }
        return view
    }
}
