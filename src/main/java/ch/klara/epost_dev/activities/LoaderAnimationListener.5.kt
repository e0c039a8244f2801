package ch.klara.epost_dev.activities

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ch.klara.epost.R
import com.valrelin.customUI.SwipeLayout
import com.valrelin.data.model.LetterboxModel
import app.databinding.ProgressWithSuccessBinding
import app.security.AppUiHelper
import app.state.AppState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Runs after the swipe animation: shows the loader, then the success icon 1000 ms later, then
 * waits 600 + 600 ms before updating the answered row, about 2.2 s in all.
 */
class LoaderAnimationListener(
    private val swipeLayout: SwipeLayout,
    private val activity: UnBrandedDetailsActivity
) : Animation.AnimationListener {

    companion object {

        /**
         * Expects the children in order loader, load message, success icon; a different layout
         * order breaks these lookups.
         */
        private fun showAnswerSuccess(layout: LinearLayout, activity: UnBrandedDetailsActivity) {
            // hide loader
            layout.getChildAt(0)
                .findViewById<ImageView>(R.id.ivLoader).visibility = View.GONE

            // hide load message
            layout.getChildAt(1)
                .findViewById<TextView>(R.id.tvLoadMessage).visibility = View.GONE

            // show answer success icon
            layout.getChildAt(2)
                .findViewById<ImageView>(R.id.ivAnswerSuccess).visibility = View.VISIBLE

            // wait 600ms before progress
            Handler(Looper.getMainLooper()).postDelayed({
                showProgress(activity, layout)
            }, 600)
        }

        private fun showProgress(activity: UnBrandedDetailsActivity, layout: LinearLayout) {
            val binding = ProgressWithSuccessBinding.inflate(LayoutInflater.from(activity), layout, false)
            binding.successIcon.visibility = View.VISIBLE

            // wait 600ms before closing progress
            Handler(Looper.getMainLooper()).postDelayed({
                updateLetterAfterAnswer(binding, layout, activity)
            }, 600)
        }

        private fun updateLetterAfterAnswer(
            binding: ProgressWithSuccessBinding,
            layout: LinearLayout,
            activity: UnBrandedDetailsActivity
        ) {
            // update ui
            binding.successIcon.visibility = View.GONE
            layout.visibility = View.GONE

            val calendar = Calendar.getInstance()
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            val formattedDate = dateFormat.format(calendar.time)

            // Without a pending position the loader stays hidden and no row is updated.
            val pos = activity.viewModel.pendingCount ?: return
            val adapter = activity.archiveLettersAdapter
            // Positions past the current list end are skipped rather than indexed.
            if (pos < adapter.itemCount) {
                (adapter.items[pos] as LetterboxModel).answerDate = formattedDate
                // Throws if no letter is selected at this point.
                val letter = activity.viewModel.selectedLetter!!
                (adapter.items[pos] as LetterboxModel).title = letter.title
                (adapter.items[pos] as LetterboxModel).tags = letter.tags
                (adapter.items[pos] as LetterboxModel).reminderAt = letter.reminderAt
                // Only this row is redrawn.
                adapter.notifyItemChanged(pos)
            }
        }
    }

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        val layout = swipeLayout.findViewById<LinearLayout>(R.id.llLoader)
        val img = layout.findViewById<ImageView>(R.id.ivLoader)
        AppUiHelper.setLogoByApp(img, AppState.instance.appName)
        layout.visibility = View.VISIBLE
        Handler(Looper.getMainLooper()).postDelayed({ showAnswerSuccess(layout, activity) }, 1000)
        // Cleared at once, while the success sequence still runs on delayed posts.
        activity.isLoading = false
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
