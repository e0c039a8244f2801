/*
 * Builds its three buttons from the shared options layout; each tap runs the matching Listener
 * method and then closes the sheet. The remove button shows only if setShowRemove(true) ran before
 * the view was created.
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

/** The room picture's menu: pick one from the gallery, take a photo, or remove the chosen one. */
class ChooseImageBottomSheet : BottomSheetDialogFragment() {
    interface Listener {
        fun onChooseImage()
        fun onTakePhoto()
        fun onRemoveImage()
    }

    private var listener: Listener? = null
    /**
     * Read only in onCreateView, so changing it after the sheet is shown has no effect.
     */
    private var showRemove = false

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setShowRemove(showRemove: Boolean) {
        this.showRemove = showRemove
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.chat_bottom_sheet_options, container, false)
        option(view, R.id.btnChatSheetFirst, R.string.chat_option_gallery, true) { onChooseImage() }
        option(view, R.id.btnChatSheetSecond, R.string.chat_option_camera, true) { onTakePhoto() }
        option(view, R.id.btnChatSheetThird, R.string.chat_option_remove_image, showRemove) { onRemoveImage() }
        return view
    }

    /**
     * action is called with the listener as its receiver; with no listener set, a tap only
     * dismisses the sheet.
     */
    private fun option(view: View, id: Int, text: Int, shown: Boolean, action: Listener.() -> Unit) {
        ViewCompat.requireViewById<Button>(view, id).apply {
            visibility = if (shown) View.VISIBLE else View.GONE
            setText(text)
            setOnClickListener {
                // The listener runs before dismiss, while the sheet is still attached.
                listener?.action()
                dismiss()
            }
        }
    }
}
