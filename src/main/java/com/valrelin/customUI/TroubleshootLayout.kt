/*
 * A ConstraintLayout that inflates a troubleshooting row and shows a line of text beside a status
 * indicator: nothing while not started, a spinner while in progress, and an icon once finished.
 * Setting text writes straight into the bound text view, while setting status first hides both
 * indicators and then reveals the one for the new state and recolours the text. The init block
 * applies the not-started look and tints the spinner for the app.
 */
package com.valrelin.customUI

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities
import databinding.LayoutTroubleshootBinding
import resources.R

class TroubleshootLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defStyleRes) {
    /**
     * Inflated with attachToRoot true so the layout's views become children of this view; it is
     * declared before init, which relies on it.
     */
    private val binding: LayoutTroubleshootBinding = LayoutTroubleshootBinding.inflate(LayoutInflater.from(context), this, true)

    // enum class for this status
    enum class Status{
        NOT_STARTED,
        IN_PROGRESS,
        SUCCESS,
        FAILURE
    }

    // text shown next to the status indicator
    var text: String = ""
        set(value) {
            binding.tvText.text = value
            field = value
        }

    /**
     * The initializer does not run the setter, so init assigns NOT_STARTED to bring the views in
     * line.
     */
    var status: Status = Status.IN_PROGRESS
        set(value) {
            // Hiding both indicators first lets each branch reveal only its own, so going from
            // SUCCESS to IN_PROGRESS leaves the icon hidden.
            binding.ivStatus.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            when (value) {
                Status.NOT_STARTED -> {
                    binding.tvText.setTextColor(context.getColor(R.color.textSecondary))
                    binding.ivStatus.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                }
                Status.IN_PROGRESS -> {
                    binding.tvText.setTextColor(context.getColor(R.color.textSecondary))
                    binding.progressBar.visibility = View.VISIBLE
                }
                Status.SUCCESS -> {
                    // Both finished states recolour the text through LibUtilities using the app
                    // name key.
                    LibUtilities.setLinkTextColor(binding.tvText,
                        LibConstants.getAppNameKey(), context)
                    binding.ivStatus.visibility = View.VISIBLE
                    binding.ivStatus.setImageResource(R.drawable.ic_success)
                }
                Status.FAILURE -> {
                    LibUtilities.setLinkTextColor(binding.tvText,
                        LibConstants.getAppNameKey(), context)
                    binding.ivStatus.visibility = View.VISIBLE
                    binding.ivStatus.setImageResource(R.drawable.ic_failure)
                }
                else -> {}
            }
            // The new value is stored only after the views are updated.
            field = value
        }

    init {
        // initialize the view
        status = Status.NOT_STARTED

        LibUtilities.setProgressBarColorByApp(context, binding.progressBar, LibConstants.getAppNameKey())
    }
}
