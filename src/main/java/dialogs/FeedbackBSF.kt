/*
 * Builds a feedback bottom sheet in code: a title, a text field, a submit button styled through
 * AppUiHelper by the given appFlag, and a cancel button, stacked top to bottom. Each user action
 * and each dismissal is reported to the one Listener set through setListener. With no listener
 * set, the taps reach nobody.
 */
package dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.security.AppUiHelper
import ch.klara.epost.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asks for a line of feedback on the app. Submit hands the text to the listener (empty text sends
 * nothing), close and a dismissal by swipe or back are reported too.
 */
class FeedbackBSF(private val appFlag: String) : BottomSheetDialogFragment() {

    interface Listener {
        fun onClose()
        fun onSubmit(feedback: String)
        fun onDismiss()
    }

    /**
     * Stays null until setListener is called, so set it before the sheet is shown or early taps
     * are lost.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val input = EditText(context).apply { hint = getString(R.string.feedback_hint) }
        val submit = Button(context).apply {
            text = getString(R.string.feedback_send)
            AppUiHelper.setBackgroundByApp(this, appFlag, context)
            // Trims before checking, so "  ok " sends "ok" and input of only spaces sends nothing.
            // Either way the sheet stays open.
            setOnClickListener { input.text.toString().trim().takeIf { it.isNotEmpty() }?.let { listener?.onSubmit(it) } }
        }
        val close = Button(context).apply {
            text = getString(R.string.cancel)
            // Only reports the tap. Closing the sheet is left to the listener.
            setOnClickListener { listener?.onClose() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // setPadding takes pixels, not dp.
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { text = getString(R.string.feedback_title) })
            addView(input)
            addView(submit)
            addView(close)
        }
    }

    /**
     * Runs on every dismissal, including one the host starts from onClose or onSubmit, so those
     * callbacks can be followed by onDismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }
}
