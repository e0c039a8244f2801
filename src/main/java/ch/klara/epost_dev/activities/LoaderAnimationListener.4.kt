package ch.klara.epost_dev.activities

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import app.databinding.ProgressWithSuccessBinding
import app.security.AppUiHelper
import app.state.AppState
import ch.klara.epost.R
import com.valrelin.customUI.SwipeLayout
import com.valrelin.data.model.LetterboxModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * After the swipe animation, this runs three delayed steps on the main thread. The loader shows
 * for 1000 ms, then the success mark for 600 ms, then the row update runs 600 ms later, about 2.2
 * s in all.
 */
class LoaderAnimationListener(private val swipeLayout: SwipeLayout, private val activity: SearchArchiveLettersListActivity) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {
        val llLoader = swipeLayout.findViewById<LinearLayout>(R.id.llLoader)
        val ivLoader = llLoader.findViewById<ImageView>(R.id.ivLoader)
        AppUiHelper.setLogoByApp(ivLoader, AppState.appName)
        llLoader.visibility = View.VISIBLE
        Handler(Looper.getMainLooper()).postDelayed({ this.showLoaderSuccess(llLoader, activity) }, 1000)
        // The answered flag is cleared at once, before any of the delayed steps run.
        SearchArchiveLettersListActivity.setLetterAnswered(activity, false)
    }

    override fun onAnimationRepeat(animation: Animation?) {}

    private fun showLoaderSuccess(
        llLoader: LinearLayout,
        activity: SearchArchiveLettersListActivity
    ) {
        // This relies on the loader's child order: 0 holds the spinner, 1 the message and 2 the
        // success icon.
        llLoader.getChildAt(0).findViewById<View>(R.id.ivLoader).visibility = View.GONE
        llLoader.getChildAt(1).findViewById<View>(R.id.tvLoadMessage).visibility = View.GONE
        llLoader.getChildAt(2).findViewById<View>(R.id.ivAnswerSuccess)
            .setVisibility(View.VISIBLE)
        Handler(Looper.getMainLooper()).postDelayed({ this.showLoaderProgress(activity, llLoader) }, 600)
    }

    private fun showLoaderProgress(
        activity: SearchArchiveLettersListActivity,
        llLoader: LinearLayout
    ) {
        val binding: ProgressWithSuccessBinding =
            ProgressWithSuccessBinding.inflate(LayoutInflater.from(activity), llLoader, false)
        binding.successIcon.visibility = View.VISIBLE
        Handler(Looper.getMainLooper())
            .postDelayed({ this.applyAnsweredLetter(binding, llLoader, activity) }, 600)
    }

    private fun applyAnsweredLetter(
        binding: ProgressWithSuccessBinding,
        llLoader: LinearLayout,
        activity: SearchArchiveLettersListActivity
    ) {
        binding.successIcon.visibility = View.GONE
        llLoader.visibility = View.GONE
        val calendar = Calendar.getInstance()
        val formattedDateTime =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).format(calendar.time)
        val viewModel = SearchArchiveLettersListActivity.getViewModel(activity)
        // pendingCount is used as the row index of the answered letter. Nothing changes when it is
        // null or not below the adapter's item count.
        if (viewModel.pendingCount != null) {
            val pendingIndex =
                viewModel.pendingCount!!
            val adapter =
                SearchArchiveLettersListActivity.getArchiveLettersAdapter(activity)
            if (pendingIndex < adapter.itemCount) {
                // The row must be a LetterboxModel and selectedLetter must be set, otherwise the
                // cast or the !! throws.
                val letterBoxModels = adapter.items
                (letterBoxModels[pendingIndex] as LetterboxModel).answerDate = formattedDateTime
                (letterBoxModels[pendingIndex] as LetterboxModel).title =
                    viewModel.selectedLetter!!.title
                (letterBoxModels[pendingIndex] as LetterboxModel).tags =
                    viewModel.selectedLetter!!.tags
                (letterBoxModels[pendingIndex] as LetterboxModel).reminderAt =
                    viewModel.selectedLetter!!.reminderAt
                // Only the updated row is rebound.
                adapter.notifyItemChanged(pendingIndex)
            }
        }
    }
}
