/*
 * Shows a thank-you bottom sheet built in code, with one button styled through AppUiHelper by the
 * given appFlag. A tap on that button calls the lambda given to setListener and does nothing else;
 * closing the sheet is up to that lambda.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.security.AppUiHelper
import ch.klara.epost.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Thanks the user once the feedback was sent; its one button runs the listener. */
class FeedbackCompleteBSF(private val appFlag: String) : BottomSheetDialogFragment() {

    /**
     * While this is null, a tap on the button does nothing.
     */
    private var listener: (() -> Unit)? = null

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            // Padding is in pixels, and the text comes before the button in the vertical stack.
            addView(TextView(context).apply { text = getString(R.string.feedback_thanks) })
            addView(Button(context).apply {
                text = getString(R.string.got_it)
                AppUiHelper.setBackgroundByApp(this, appFlag, context)
                setOnClickListener { listener?.invoke() }
            })
        }
    }
}
