/*
 * Drives a chain of delayed steps on one letter row after its answered animation ends, and then
 * changes that row's adapter item in place. onAnimationEnd picks the screen by the activity's
 * runtime type and starts that screen's own chain. Each step posts the next one on the main
 * looper, so all view and adapter changes run on the UI thread in a fixed order. The screen's view
 * model gives the row position and the edited letter. The adapter's items list is changed
 * directly, then notifyItemChanged redraws only that row.
 */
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
import app.databinding.ProgressWithSuccessBinding
import app.security.AppUiHelper
import app.state.AppState
import archive.viewmodel.ArchiveViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Runs when the answered-letter animation of a letter list ends: shows the app logo in the row's
 * loader, then the success icon (1000 ms), then writes the answer onto the row (600 + 600 ms, about
 * 2.2 s in all). Each list screen (archive home, branded and unbranded details, letter box, archive
 * search) has its own loader views, flag and row data, so each has its own steps below.
 */
class LoaderAnimationListener(
    private val layout: SwipeLayout,
    private val activity: BaseActivity
) : Animation.AnimationListener {

    /**
     * Alias of layout: both names are used below and point to the same SwipeLayout.
     */
    private val swipeLayout: SwipeLayout get() = layout

    /**
     * Nothing is prepared when the animation starts; all work waits for its end.
     */
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        // Dispatch is by runtime type. An activity that is none of these five classes ends the
        // animation with no loader and no row update.
        when (val screen = activity) {
            is ArchiveHomeActivity -> onAnsweredAnimationEnd(screen)
            is BrandedDetailsActivity -> onAnsweredAnimationEnd(screen)
            is LetterBoxActivity -> onAnsweredAnimationEnd(screen)
            is SearchArchiveLettersListActivity -> onAnsweredAnimationEnd(screen)
            is UnBrandedDetailsActivity -> onAnsweredAnimationEnd(screen)
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // Nicht verwendet
    }

    private fun onAnsweredAnimationEnd(activity: ArchiveHomeActivity) {
        // The search stays inside this row, so only this row's loader is shown. If ll_loader is
        // missing, findViewById returns null and the next line throws.
        val llLoader = layout.findViewById<LinearLayout>(R.id.ll_loader)
        val ivLoader = llLoader.findViewById<ImageView>(R.id.iv_loader)

        // Passe Logo & Visibility an
        AppUiHelper.setLogoByApp(ivLoader, AppState.appName)
        llLoader.visibility = View.VISIBLE

        // Success-Anzeige nach 1 Sekunde
        Handler(Looper.getMainLooper()).postDelayed({
            showAnswerSuccess(llLoader,activity)
        }, 1000)

        // The search flag is cleared right away, not in the delayed callback, so it is already
        // false while the success steps are still pending.
        ArchiveHomeActivity.setSearchActive(activity, false)
    }

    private fun onAnsweredAnimationEnd(activity: BrandedDetailsActivity) {

        val llLoader = swipeLayout.findViewById<LinearLayout>(R.id.ll_loader)
        val ivLoader = llLoader.findViewById<ImageView>(R.id.iv_loader)
        AppUiHelper.shared.setLogoByApp(ivLoader, AppState.instance.appName)
        llLoader.visibility = View.VISIBLE

        Handler(Looper.getMainLooper()).postDelayed({
            showSuccess(llLoader, activity)
        }, 1000)

        // Cleared at once, before the 1000 ms callback fires.
        activity.answeredFlag = false
    }

    @SuppressLint("CutPasteId")
    private fun onAnsweredAnimationEnd(activity: LetterBoxActivity) {
        // Unlike the other screens, the loader is searched only in the row's child at index 3. If
        // the row has fewer than four children, getChildAt returns null and this line throws.
        val loaderContainer = layout.getChildAt(3).findViewById<LinearLayout>(R.id.ll_loader)
        loaderContainer.getChildAt(0).also { icon ->
            AppUiHelper.setLogoByApp(icon.findViewById(R.id.iv_loader), AppState.appName)
        }
        loaderContainer.visibility = View.VISIBLE

        // This screen resets no answered flag; it only starts the loader chain.
        Handler(Looper.getMainLooper()).postDelayed({
            showSuccessIcon(loaderContainer, activity)
        }, 1000)
    }

    private fun onAnsweredAnimationEnd(activity: SearchArchiveLettersListActivity) {
        val llLoader = swipeLayout.findViewById<LinearLayout>(R.id.ll_loader)
        val ivLoader = llLoader.findViewById<ImageView>(R.id.iv_loader)
        AppUiHelper.setLogoByApp(ivLoader, AppState.appName)
        llLoader.visibility = View.VISIBLE
        Handler(Looper.getMainLooper()).postDelayed({ this.showLoaderSuccess(llLoader, activity) }, 1000)
        SearchArchiveLettersListActivity.setLetterAnswered(activity, false)
    }

    private fun onAnsweredAnimationEnd(activity: UnBrandedDetailsActivity) {
        val layout = swipeLayout.findViewById<LinearLayout>(R.id.ll_loader)
        val img = layout.findViewById<ImageView>(R.id.iv_loader)
        AppUiHelper.setLogoByApp(img, AppState.instance.appName)
        layout.visibility = View.VISIBLE
        Handler(Looper.getMainLooper()).postDelayed({ showAnswerSuccess(layout, activity) }, 1000)
        activity.isSmartLetterAnswered = false
    }

    private fun showSuccessIcon(layout: LinearLayout, activity: LetterBoxActivity) {
        // Children 0, 1 and 2 of the loader must hold iv_loader, tv_message and iv_success.
        // findViewById searches each child and its descendants, so each id may sit deeper inside
        // that child.
        layout.getChildAt(0).findViewById<ImageView>(R.id.iv_loader).visibility = View.GONE

        layout.getChildAt(1).findViewById<TextView>(R.id.tv_message).visibility = View.GONE

        layout.getChildAt(2).findViewById<ImageView>(R.id.iv_success).visibility = View.VISIBLE

        Handler(Looper.getMainLooper()).postDelayed({
            showProgressThenApply(activity, layout)
        }, 600)
    }

    private fun showProgressThenApply(activity: LetterBoxActivity, layout: LinearLayout) {
        // The layout is passed as parent only for layout params, because attachToRoot is false.
        val binding = ProgressWithSuccessBinding.inflate(LayoutInflater.from(activity), layout, false)

        binding.ivSuccess.visibility = View.VISIBLE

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
        binding.ivSuccess.visibility = View.GONE
        // The loader is hidden before any position check, so it goes away even when no item is
        // updated below.
        layout.visibility = View.GONE

        // The time is read when this last step runs, 1000 + 600 + 600 = 2200 ms after the
        // animation ended, not at its end.
        val currentDate = Calendar.getInstance()
        // Uses UTC and the device's default locale; the trailing Z is a literal character.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val right_now = formatter.format(currentDate.time)
        val viewModel = LetterBoxActivity.getViewModel(activity)

        // selectedIndex picks the row on this screen; if it is null, the list is left as it is.
        viewModel.selectedIndex?.let { index ->
            val adapter = LetterBoxActivity.getAdapterOf(activity)
            // Only positions below itemCount are written. For example, with 5 items, index 4 is
            // updated and index 5 is skipped.
            if (index < adapter.itemCount) {
                adapter.items[index].answerDate = right_now
                // selectedLetterbox must be non-null once the index is in range. This screen alone
                // also copies subtitle.
                val selectedItem = viewModel.selectedLetterbox!!
                adapter.items[viewModel.selectedIndex!!].title = selectedItem.title
                adapter.items[viewModel.selectedIndex!!].subtitle = selectedItem.subtitle
                adapter.items[viewModel.selectedIndex!!].tags = selectedItem.tags
                adapter.items[viewModel.selectedIndex!!].reminderAt = selectedItem.reminderAt

                // Called after all fields are set, so the row is rebound once with the full
                // update.
                adapter.notifyItemChanged(viewModel.selectedIndex!!)
            }
        }

    }

    private fun showLoaderSuccess(
        llLoader: LinearLayout,
        activity: SearchArchiveLettersListActivity
    ) {
        // Uses the same child order as the other screens: loader icon, message, then success icon.
        llLoader.getChildAt(0).findViewById<View>(R.id.iv_loader).visibility = View.GONE
        llLoader.getChildAt(1).findViewById<View>(R.id.tv_message).visibility = View.GONE
        llLoader.getChildAt(2).findViewById<View>(R.id.iv_success)
            .setVisibility(View.VISIBLE)
        // The next step runs 600 ms after the success icon shows.
        Handler(Looper.getMainLooper()).postDelayed({ this.showLoaderProgress(activity, llLoader) }, 600)
    }

    private fun showLoaderProgress(
        activity: SearchArchiveLettersListActivity,
        llLoader: LinearLayout
    ) {
        val binding: ProgressWithSuccessBinding =
            ProgressWithSuccessBinding.inflate(LayoutInflater.from(activity), llLoader, false)
        binding.ivSuccess.visibility = View.VISIBLE
        Handler(Looper.getMainLooper())
            .postDelayed({ this.applyAnsweredLetter(binding, llLoader, activity) }, 600)
    }

    private fun applyAnsweredLetter(
        binding: ProgressWithSuccessBinding,
        llLoader: LinearLayout,
        activity: SearchArchiveLettersListActivity
    ) {
        binding.ivSuccess.visibility = View.GONE
        // The loader is hidden before the view model is checked, so it goes away even when no row
        // changes.
        llLoader.visibility = View.GONE
        val calendar = Calendar.getInstance()
        // Uses the same UTC format string as the other screens, so answerDate values look alike in
        // every list.
        val formattedDateTime =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(calendar.time)
        val viewModel = SearchArchiveLettersListActivity.getViewModel(activity)
        // On this screen pendingCount serves as the row position; if it is null, nothing is
        // written.
        if (viewModel.pendingCount != null) {
            val pendingIndex =
                viewModel.pendingCount!!
            val adapter =
                SearchArchiveLettersListActivity.getArchiveLettersAdapter(activity)
            if (pendingIndex < adapter.itemCount) {
                // selectedLetter must be set, otherwise the !! throws.
                val letterBoxModels = adapter.items
                letterBoxModels[pendingIndex].answerDate = formattedDateTime
                letterBoxModels[pendingIndex].title =
                    viewModel.selectedLetter!!.title
                letterBoxModels[pendingIndex].tags =
                    viewModel.selectedLetter!!.tags
                letterBoxModels[pendingIndex].reminderAt =
                    viewModel.selectedLetter!!.reminderAt
                // Only the changed row is redrawn, not the whole list.
                adapter.notifyItemChanged(pendingIndex)
            }
        }
    }

    /**
     * The steps for the home, branded and unbranded screens keep no instance state. Each one takes
     * the activity as a parameter and reaches the view model and adapter through it.
     */
    companion object {

        private fun showAnswerSuccess(layout: LinearLayout, activity: ArchiveHomeActivity) {

            // Switch icons & hide loader
            val ivLoader = layout.getChildAt(0).findViewById<ImageView>(R.id.iv_loader)
            ivLoader.visibility = View.GONE


            val tvLoadMessage = layout.getChildAt(1).findViewById<TextView>(R.id.tv_message)
            tvLoadMessage.visibility = View.GONE


            val ivAnswerSuccess = layout.getChildAt(2).findViewById<ImageView>(R.id.iv_success)
            ivAnswerSuccess.visibility = View.VISIBLE



            // Nach 600ms Progress-Ansicht mit Erfolg zeigen
            Handler(Looper.getMainLooper()).postDelayed({
                // Runs 600 ms after the success icon appears, on the main looper.
                showProgressOverlay(activity,layout)
            }, 600)
        }

        private fun showProgressOverlay(activity: ArchiveHomeActivity, layout: LinearLayout) {
            // attachToRoot is false, so the layout only supplies layout params to the inflated
            // view.
            val binding = ProgressWithSuccessBinding.inflate(LayoutInflater.from(activity), layout, false)

            binding.ivSuccess.visibility = View.VISIBLE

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
            binding.ivSuccess.visibility = View.GONE
            // The whole loader is hidden before the position check below.
            layout.visibility = View.GONE

            val now = Calendar.getInstance()
            val formattedDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(now.time)

            val viewModel = ArchiveHomeActivity.getViewModel(activity)
            // Returns with no change when no position is pending; the loader was already hidden
            // above.
            val pendingCount = viewModel.pendingCount ?: return
            val adapter = ArchiveHomeActivity.getArchiveLettersAdapter(activity)

            // With itemCount 3, pendingCount 2 is written and 3 is skipped.
            if (pendingCount < adapter.itemCount) {
                // The same index as pendingCount above, read again from the view model.
                // selectedLetter must be non-null once the position is in range.
                adapter.items[viewModel.pendingCount!!].answerDate = formattedDate
                adapter.items[viewModel.pendingCount!!].title =
                    viewModel.selectedLetter!!.title

                adapter.items[viewModel.pendingCount!!].tags =
                    viewModel.selectedLetter!!.tags

                adapter.items[viewModel.pendingCount!!].reminderAt =
                    viewModel.selectedLetter!!.reminderAt
                // Rebinds only the pending row after its four fields are set.
                adapter.notifyItemChanged(viewModel.pendingCount!!)
            }
        }


        /**
         * Same three-child order as the other screens, looked up in the branded row's loader.
         */
        private fun showSuccess(llLoader: LinearLayout, activity: BrandedDetailsActivity) {
            llLoader.getChildAt(0).findViewById<ImageView>(R.id.iv_loader).visibility = View.GONE
            llLoader.getChildAt(1).findViewById<TextView>(R.id.tv_message).visibility = View.GONE
            llLoader.getChildAt(2).findViewById<ImageView>(R.id.iv_success).visibility = View.VISIBLE

            Handler(Looper.getMainLooper()).postDelayed({
                // The progress step starts 600 ms after the success icon shows.
                showProgress(activity, llLoader)
            }, 600)
        }

        private fun showProgress(activity: BrandedDetailsActivity, llLoader: LinearLayout) {
            // The loader is passed as parent only for layout params, because attachToRoot is
            // false.
            val progressBinding = ProgressWithSuccessBinding.inflate(
                LayoutInflater.from(activity), llLoader, false
            )
            progressBinding.ivSuccess.visibility = View.VISIBLE

            Handler(Looper.getMainLooper()).postDelayed({
                updateArchivedLetter(progressBinding, llLoader, activity)
            }, 600)
        }

        private fun updateArchivedLetter(
            progressBinding: ProgressWithSuccessBinding,
            llLoader: LinearLayout,
            activity: BrandedDetailsActivity,
        ) {
            progressBinding.ivSuccess.visibility = View.GONE
            // The loader is hidden even when pendingCount is null or out of range.
            llLoader.visibility = View.GONE

            val today = Calendar.getInstance()
            val createdAt = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()
            ).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(today.time)

            // Copy the answer date and the edited letter fields onto the archive entry
            val vm: ArchiveViewModel = activity.viewModel
            // let runs the update only when pendingCount is non-null. The value is used as the
            // adapter position.
            vm.pendingCount?.let { pendingCount: Int ->
                val archiveAdapter = activity.archiveLettersAdapter
                // The upper bound is checked against the current itemCount, since the list may
                // have changed during the 2200 ms of delays.
                if (pendingCount < archiveAdapter.itemCount) {
                    val letterArchive = archiveAdapter.items
                    letterArchive[pendingCount].answerDate = createdAt
                    // selectedLetter must be non-null here. Title, tags and reminder are copied;
                    // subtitle is not.
                    letterArchive[pendingCount].title = vm.selectedLetter!!.title
                    letterArchive[pendingCount].tags = vm.selectedLetter!!.tags
                    letterArchive[pendingCount].reminderAt = vm.selectedLetter!!.reminderAt
                    archiveAdapter.notifyItemChanged(pendingCount)
                }
            }
        }


        /**
         * Same child order as the other screens: index 0 loader, 1 message, 2 success icon.
         */
        private fun showAnswerSuccess(layout: LinearLayout, activity: UnBrandedDetailsActivity) {
            // hide loader
            layout.getChildAt(0)
                .findViewById<ImageView>(R.id.iv_loader).visibility = View.GONE

            // hide load message
            layout.getChildAt(1)
                .findViewById<TextView>(R.id.tv_message).visibility = View.GONE

            // show answer success icon
            layout.getChildAt(2)
                .findViewById<ImageView>(R.id.iv_success).visibility = View.VISIBLE

            // wait 600ms before progress
            Handler(Looper.getMainLooper()).postDelayed({
                showProgress(activity, layout)
            }, 600)
        }

        private fun showProgress(activity: UnBrandedDetailsActivity, layout: LinearLayout) {
            // attachToRoot is false, so the layout gives only layout params.
            val binding = ProgressWithSuccessBinding.inflate(LayoutInflater.from(activity), layout, false)
            binding.ivSuccess.visibility = View.VISIBLE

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
            binding.ivSuccess.visibility = View.GONE
            // The loader is hidden before the elvis return below, so it goes away even when no row
            // is updated.
            layout.visibility = View.GONE

            val calendar = Calendar.getInstance()
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            // Formatted in UTC, so the hour can differ from the device's local clock.
            val formattedDate = dateFormat.format(calendar.time)

            // An elvis return ends the chain when no position is pending.
            val pos = activity.viewModel.pendingCount ?: return
            val adapter = activity.archiveLettersAdapter
            if (pos < adapter.itemCount) {
                adapter.items[pos].answerDate = formattedDate
                // Read once and reused for the three copied fields; it must be non-null once the
                // position is in range.
                val letter = activity.viewModel.selectedLetter!!
                adapter.items[pos].title = letter.title
                adapter.items[pos].tags = letter.tags
                adapter.items[pos].reminderAt = letter.reminderAt
                adapter.notifyItemChanged(pos)
            }
        }
    }
}
