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
import app.databinding.ProgressWithSuccessBinding
import app.security.AppUiHelper
import app.state.AppState
import viewmodel.BrandedDetailsViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Runs when the swipe animation ends: shows the app logo in the loader, then the success icon,
 * then writes the answer onto the archive row, about 2.2 s in total (1000 + 600 + 600 ms).
 */
class LoaderAnimationListener(
    private val swipeLayout: SwipeLayout,
    private val activity: BrandedDetailsActivity,
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {

        val llLoader = swipeLayout.findViewById<LinearLayout>(R.id.llLoader)
        val ivLoader = llLoader.findViewById<ImageView>(R.id.ivLoader)
        AppUiHelper.shared.setLogoByApp(ivLoader, AppState.instance.appName)
        llLoader.visibility = View.VISIBLE

        Handler(Looper.getMainLooper()).postDelayed({
            showSuccess(llLoader, activity)
        }, 1000)

        // Reset at once, while the delayed steps below are still pending.
        activity.answeredFlag = false
    }

    override fun onAnimationRepeat(animation: Animation) {}

    companion object {

        private fun showSuccess(llLoader: LinearLayout, activity: BrandedDetailsActivity) {
            // Relies on the loader's child order: logo at 0, message at 1, success icon at 2. With
            // fewer children getChildAt returns null and this throws.
            llLoader.getChildAt(0).findViewById<ImageView>(R.id.ivLoader).visibility = View.GONE
            llLoader.getChildAt(1).findViewById<TextView>(R.id.tvLoadMessage).visibility = View.GONE
            llLoader.getChildAt(2).findViewById<ImageView>(R.id.ivAnswerSuccess).visibility = View.VISIBLE

            Handler(Looper.getMainLooper()).postDelayed({
                showProgress(activity, llLoader)
            }, 600)
        }

        private fun showProgress(activity: BrandedDetailsActivity, llLoader: LinearLayout) {
            val progressBinding = ProgressWithSuccessBinding.inflate(
                LayoutInflater.from(activity), llLoader, false
            )
            progressBinding.successIcon.visibility = View.VISIBLE

            Handler(Looper.getMainLooper()).postDelayed({
                updateArchivedLetter(progressBinding, llLoader, activity)
            }, 600)
        }

        private fun updateArchivedLetter(
            progressBinding: ProgressWithSuccessBinding,
            llLoader: LinearLayout,
            activity: BrandedDetailsActivity,
        ) {
            progressBinding.successIcon.visibility = View.GONE
            llLoader.visibility = View.GONE

            val today = Calendar.getInstance()
            val createdAt = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()
            ).format(today.time)

            // Copy the answer date and the edited letter fields onto the archive entry
            val vm: BrandedDetailsViewModel = activity.viewModel
            // Without a pending index nothing is written to the archive.
            vm.pendingCount?.let { pendingCount: Int ->
                val archiveAdapter = activity.archiveLettersAdapter
                // Guards the list index, so a count at or past the adapter size leaves the archive
                // unchanged.
                if (pendingCount < archiveAdapter.itemCount) {
                    val letterArchive = archiveAdapter.items
                    letterArchive[pendingCount].answerDate = createdAt
                    // Throws if no letter is selected by the time this delayed step runs.
                    letterArchive[pendingCount].title = vm.selectedLetter!!.title
                    letterArchive[pendingCount].tags = vm.selectedLetter!!.tags
                    letterArchive[pendingCount].reminderAt = vm.selectedLetter!!.reminderAt
                    // Refreshes only the edited row.
                    archiveAdapter.notifyItemChanged(pendingCount)
                }
            }
        }
    }
}
