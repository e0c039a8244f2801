/*
 * Sets up the three buttons of the shared options layout from one table that pairs each button id
 * with its label and its listener call. Every tap runs its call, then closes the sheet.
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

/** Offers what to send in a chat: a new photo, one from the gallery, or a document. */
class UploadMediaBottomSheetFragment : BottomSheetDialogFragment() {
    interface OnOptionSelected {
        fun openCamera()
        fun openImageVideoGallery()
        fun openDocument()
    }

    private var listener: OnOptionSelected? = null

    fun setOnOptionSelectedListener(listener: OnOptionSelected) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.chat_bottom_sheet_options, container, false)
        // Each entry is id to (label to action) and is destructured below: option.first is the
        // label, option.second the action.
        listOf(
            R.id.btnChatSheetFirst to (R.string.chat_option_camera to { listener?.openCamera() }),
            R.id.btnChatSheetSecond to (R.string.chat_option_gallery to { listener?.openImageVideoGallery() }),
            R.id.btnChatSheetThird to (R.string.chat_option_document to { listener?.openDocument() }),
        ).forEach { (id, option) ->
            ViewCompat.requireViewById<Button>(view, id).apply {
                visibility = View.VISIBLE
                setText(option.first)
                setOnClickListener {
                    // The listener is read at tap time, so one set after the view was created
                    // still gets the call; with none set, the tap only closes the sheet.
                    option.second()
                    dismiss()
                }
            }
        }
        return view
    }
}
