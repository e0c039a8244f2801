/*
 * Animation listener that, once a card's slide-out animation ends, plays a timed
 * loader-then-success sequence inside the swipe layout and then writes the answer back into the
 * activity's letter list. It reads and changes shared state on the activity: the view model's
 * pendingCount picks the adapter row, selectedLetter supplies the copied fields, and
 * isSmartLetterAnswered is reset. The delayed steps are chained on the main looper, so they run in
 * order about 1000, 1600 and 2200 ms after the animation ends.
 */
package ch.klara.epost_dev.activities

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import ch.klara.epost_dev.R
import ch.klara.epost_dev.databinding.DialogProgressWithSuccessBinding

import com.valrelin.customUI.SwipeLayout
import com.valrelin.utilities.helper.LibConstants
import com.valrelin.utilities.utils.LibUtilities
import com.valrelin.utilities.utils.LocaleHelper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class AnimateCardToLeftListener
    (private val swipeLayout: SwipeLayout, private val activity: UnBrandedDetailsActivity) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    /**
     * The method called after animation ends. A loader shows up, followed by a success state,
     * after which the answered letter in the list is updated from the current letter.
     * */
    override fun onAnimationEnd(animation: Animation?) {
        // The loader container lives inside the swiped card's own layout, not the activity root.
        val llLoader = swipeLayout.findViewById<LinearLayout>(R.id.ll_loader)
        val ivLoader = llLoader.findViewById<ImageView>(R.id.iv_loader)

        //Set image by app type
        LibUtilities.setImageByApp(ivLoader, LibConstants.appNameKey)

        llLoader.visibility = View.VISIBLE

        // First step, after 1000 ms: swap the spinner and message for the success icon. Children
        // are reached by position, so the layout must keep the loader image, message text and
        // success image as children 0, 1 and 2.
        Handler(Looper.getMainLooper()).postDelayed({
            llLoader.getChildAt(0).findViewById<ImageView>(R.id.iv_loader).visibility = View.GONE
            llLoader.getChildAt(1).findViewById<TextView>(R.id.tv_message).visibility = View.GONE
            llLoader.getChildAt(2).findViewById<ImageView>(R.id.iv_success).visibility = View.VISIBLE
            // Second step, 600 ms after the first.
            Handler(Looper.getMainLooper()).postDelayed({
                val lyLoader = DialogProgressWithSuccessBinding.inflate(LayoutInflater.from(activity), llLoader, false)
                lyLoader.ivSuccess.visibility = View.VISIBLE

                // Final step, another 600 ms later: hide the loader and update the answered row.
                Handler(Looper.getMainLooper()).postDelayed({
                    lyLoader.ivSuccess.visibility = View.GONE
                    llLoader.visibility = View.GONE
                    val calendar = Calendar.getInstance()
                    // Millisecond timestamp; the 'Z' is literal text, so the formatter is set
                    // to UTC.
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", LocaleHelper.getCurrentLocale())
                    simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                    var answerDate = simpleDateFormat.format(calendar.time)
                    // The row index comes from pendingCount; the check skips the update when it is
                    // null or not below itemCount, e.g. pendingCount 5 with 5 items changes
                    // nothing. Inside the branch selectedLetter must be non-null, or the !!
                    // accesses throw.
                    if(activity.viewModel.pendingCount != null && activity.viewModel.pendingCount!! < activity.archiveLettersAdapter.itemCount  ) {
                        activity.archiveLettersAdapter.items[activity.viewModel.pendingCount!!].answerDate =  answerDate

                        // Copy title, tags and reminder of the current letter to the letter item of main recyclerView
                       activity.archiveLettersAdapter.items[activity.viewModel.pendingCount!!].also { modifiedLetter ->
                            modifiedLetter.title = activity.viewModel.selectedLetter!!.title
                            modifiedLetter.tags = activity.viewModel.selectedLetter!!.tags
                            modifiedLetter.reminderAt = activity.viewModel.selectedLetter!!.reminderAt
                        }

                        // Redraws just that row so the new answer date, title, tags and reminder
                        // appear.
                        activity.archiveLettersAdapter.notifyItemChanged(activity.viewModel.pendingCount!!)

                    }
                }, 600)

            }, 600)
        }, 1000)

        // Runs at once when the animation ends, before any delayed step, so the flag is already
        // false while the loader is still showing.
        activity.isSmartLetterAnswered  = false
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
