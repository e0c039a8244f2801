package ch.klara.epost_dev.activities

import android.annotation.SuppressLint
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
import app.state.AppState
import app.databinding.ProgressWithSuccessBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.security.AppUiHelper

/**
 * After the animation ends, the loader shows for 1000 ms, the success icon for 600 ms, then 600 ms
 * more before the list item is updated: about 2.2 s in all.
 */
class LoaderAnimationListener(
    private val layout: SwipeLayout,
    private val activity: LetterBoxActivity
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) { }

    @SuppressLint("CutPasteId")
    override fun onAnimationEnd(animation: Animation) {
        // Relies on the loader container being child 3 of the swipe layout; reordering its
        // children breaks this lookup.
        val loaderContainer = layout.getChildAt(3).findViewById<LinearLayout>(R.id.ll_loader)
        loaderContainer.getChildAt(0).also { icon ->
            AppUiHelper.setLogoByApp(icon.findViewById(R.id.iv_loader), AppState.appName)
        }
        loaderContainer.visibility = View.VISIBLE

        Handler(Looper.getMainLooper()).postDelayed({
            showSuccessIcon(loaderContainer, activity)
        }, 1000)
    }

    override fun onAnimationRepeat(animation: Animation) { }

    private fun showSuccessIcon(layout: LinearLayout, activity: LetterBoxActivity) {
        // Children 0, 1 and 2 must stay the loader icon, message and success icon in that order.
        layout.getChildAt(0).findViewById<ImageView>(R.id.iv_loader).visibility = View.GONE

        layout.getChildAt(1).findViewById<TextView>(R.id.tv_message).visibility = View.GONE

        layout.getChildAt(2).findViewById<ImageView>(R.id.iv_success).visibility = View.VISIBLE

        Handler(Looper.getMainLooper()).postDelayed({
            showProgressThenApply(activity, layout)
        }, 600)
    }

    private fun showProgressThenApply(activity: LetterBoxActivity, layout: LinearLayout) {
        val binding = ProgressWithSuccessBinding.inflate(LayoutInflater.from(activity), layout, false)

        binding.successIcon.visibility = View.VISIBLE

        Handler(Looper.getMainLooper()).postDelayed({
            applyLetterboxUpdate(binding, layout, activity)
        }, 600)
    }

    // Copies the edited letter's data into the selected list item and refreshes it
    private fun applyLetterboxUpdate(
        binding: ProgressWithSuccessBinding,
        layout: LinearLayout,
        activity: LetterBoxActivity
    ) {
        binding.successIcon.visibility = View.GONE
        layout.visibility = View.GONE

        val currentDate = Calendar.getInstance()
        // Uses the device's default time zone and locale; the trailing Z is a literal character.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        val right_now = formatter.format(currentDate.time)
        val viewModel = LetterBoxActivity.getViewModel(activity)

        viewModel.selectedIndex?.let { index ->
            val adapter = LetterBoxActivity.getAdapterOf(activity)
            // An index beyond the current list, for example after the list was reloaded, skips the
            // update.
            if (index < adapter.itemCount) {
                adapter.items[index].answerDate = right_now
                // Throws if selectedIndex is set while selectedLetterbox is null.
                val selectedItem = viewModel.selectedLetterbox!!
                adapter.items[viewModel.selectedIndex!!].title = selectedItem.title
                adapter.items[viewModel.selectedIndex!!].subtitle = selectedItem.subtitle
                adapter.items[viewModel.selectedIndex!!].tags = selectedItem.tags
                adapter.items[viewModel.selectedIndex!!].reminderAt = selectedItem.reminderAt

                // Rebinds only the changed row.
                adapter.notifyItemChanged(viewModel.selectedIndex!!)
            }
        }

    }
}
