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
 * Runs when the loader animation ends. Each follow-up step is posted to the main looper, so the
 * success icon shows at 1000 ms and the adapter update runs at 1000 + 600 + 600 = 2200 ms.
 */
class LoaderAnimationListener(
    private val layout: SwipeLayout,
    private val activity: ArchiveHomeActivity
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        val llLoader = layout.findViewById<LinearLayout>(R.id.llLoader)
        val ivLoader = llLoader.findViewById<ImageView>(R.id.ivLoader)

        // Passe Logo & Visibility an
        AppUiHelper.setLogoByApp(ivLoader, AppState.appName)
        llLoader.visibility = View.VISIBLE

        // Success-Anzeige nach 1 Sekunde
        Handler(Looper.getMainLooper()).postDelayed({
            showAnswerSuccess(llLoader,activity)
        }, 1000)

        // Runs at once, before any of the delayed steps below.
        ArchiveHomeActivity.setSearchActive(activity, false)
    }

    override fun onAnimationRepeat(animation: Animation) {
        // Nicht verwendet
    }


    companion object {

        private fun showAnswerSuccess(layout: LinearLayout, activity: ArchiveHomeActivity) {

            // Switch icons & hide loader
            val ivLoader = layout.getChildAt(0).findViewById<ImageView>(R.id.ivLoader)
            ivLoader.visibility = View.GONE


            val tvLoadMessage = layout.getChildAt(1).findViewById<TextView>(R.id.tvLoadMessage)
            tvLoadMessage.visibility = View.GONE


            val ivAnswerSuccess = layout.getChildAt(2).findViewById<ImageView>(R.id.ivAnswerSuccess)
            ivAnswerSuccess.visibility = View.VISIBLE



            // Nach 600ms Progress-Ansicht mit Erfolg zeigen
            Handler(Looper.getMainLooper()).postDelayed({
                showProgressOverlay(activity,layout)
            }, 600)
        }

        private fun showProgressOverlay(activity: ArchiveHomeActivity, layout: LinearLayout) {
            val binding = ProgressWithSuccessBinding.inflate(LayoutInflater.from(activity), layout, false)

            binding.successIcon.visibility = View.VISIBLE

            Handler(Looper.getMainLooper()).postDelayed({
                finishAnswerUpdate(binding, layout, activity)
            }, 600)
        }

        // Hides the loader and copies the edited letter's data into the adapter item at the pending position
        private fun finishAnswerUpdate(
            binding: ProgressWithSuccessBinding,
            layout: LinearLayout,
            activity: ArchiveHomeActivity
        ) {
            binding.successIcon.visibility = View.GONE
            layout.visibility = View.GONE

            // The answer date is taken when the update is applied, about 2.2 s after the animation
            // ended.
            val now = Calendar.getInstance()
            val formattedDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                .format(now.time)

            val viewModel = ArchiveHomeActivity.getViewModel(activity)
            // With no pending position nothing is written, although the loader is already hidden.
            val pendingCount = viewModel.pendingCount ?: return
            val adapter = ArchiveHomeActivity.getArchiveLettersAdapter(activity)

            // The item count is read after the delays, so the index is checked against the current
            // list before use.
            if (pendingCount < adapter.itemCount) {
                (adapter.items[viewModel.pendingCount!!] as LetterboxModel).answerDate = formattedDate
                (adapter.items[viewModel.pendingCount!!] as LetterboxModel).title =
                    viewModel.selectedLetter!!.title

                (adapter.items[viewModel.pendingCount!!] as LetterboxModel).tags =
                    viewModel.selectedLetter!!.tags

                (adapter.items[viewModel.pendingCount!!] as LetterboxModel).reminderAt =
                    viewModel.selectedLetter!!.reminderAt
                // Only the edited row is rebound.
                adapter.notifyItemChanged(viewModel.pendingCount!!)
            }
        }
    }
}
