package app.dialogs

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

/** Asks whether the user wants to rate the app now (positive) or later (negative). */
class AppRatingBottomSheet(private val appFlag: String) : BottomSheetDialogFragment() {

    interface Listener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { text = getString(R.string.rating_title) })
            addView(Button(context).apply {
                text = getString(R.string.rating_now)
                AppUiHelper.setBackgroundByApp(this, appFlag, context)
                setOnClickListener { listener?.onPositiveClick() }
            })
            addView(Button(context).apply {
                text = getString(R.string.rating_later)
                setOnClickListener { listener?.onNegativeClick() }
            })
        }
    }
}
