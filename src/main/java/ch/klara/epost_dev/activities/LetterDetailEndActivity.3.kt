package ch.klara.epost_dev.activities

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import ch.klara.epost.R
import viewmodel.LetterViewModel
import app.prefs.SecurePreferences2
import com.valrelin.data.model.LetterboxModel
import java.io.File
import java.util.LinkedHashSet

class LetterDetailEndActivity : BaseActivity(), View.OnClickListener {

    private lateinit var viewModel: LetterViewModel
    private var archived: Boolean = false
    private var closing: Boolean = false
    private lateinit var letterBoxItem: LetterboxModel
    private var pdfFile: File? = null
    private var subject: String =""
    private var sender: String =""
    private val resultIntent = Intent()
    private var statusText: String = ""

    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private var reminderText: String = ""

    companion object {

        private val processedLetterIds: MutableSet<String> = LinkedHashSet<String>()

        private fun showPreview(activity: LetterDetailEndActivity) {
            // Throws if the letter has no incaMail preview file.
            activity.viewModel.loadPreviewFile(activity.letterBoxItem.incaMail?.previewFile!!,true)
        }

        private fun updateHeaderHeight(activity: LetterDetailEndActivity,valueAnimator: ValueAnimator) {
            // The cast requires an animator that produces Int values.
            val value = valueAnimator.animatedValue as Int
            val params = activity.getBinding().viewEditAnimateHeader.layoutParams
            params.height = value
            activity.getBinding().viewEditAnimateHeader.layoutParams = params
        }

        private fun routeLetterDetail(activity: LetterDetailEndActivity) {

            if (activity.reminderText == "from_letter_list") {
                if (activity.letterBoxItem.isBranded && activity.letterBoxItem.hasBrandedFolder) {
                    val preferences = SecurePreferences2
                    activity.subject = preferences.getPopupLetterDetailLetterId().toString()
                    activity.sender = preferences.getPopupLetterDetailSenderId().toString()
                    // The hint appears only if the stored id text doesn't contain this letter's
                    // id, the stored sender text doesn't contain its sender name, and the letter
                    // isn't a short message. These are substring matches.
                    if (!activity.subject.contains(activity.letterBoxItem.id.toString()) &&
                        !activity.sender.contains(activity.letterBoxItem.senderName.toString()) &&
                        activity.letterBoxItem.mediaType != "application/vnd.ch.klara.epost.v1+simple_short_message"){
                        activity.getBinding().layoutHint.hintContainer.visibility = View.VISIBLE
                        activity.animateHintOut()
                        // Skips the edit popup while the hint is shown.
                        return
                    }
                }
                activity.setupEditPopup()
            } else {
                activity.showLargeFilePopup()
            }
        }
    }

    // Shrinks the slide track step by step until it reaches the thumb width
    private fun animateSlideWidth(b: Int, c: MotionEvent) {

        mainHandler.post(object : Runnable {
            override fun run() {

                // Repeats every 5 ms while the track is wider than the thumb. The last step clamps
                // the width to the thumb width, so the loop ends there.
                if (getBinding().layoutSlideToSign.slideTrack.layoutParams?.width!! > getBinding().layoutSlideToSign.slideThumb.width) {
                    // Each step makes the track one slide_to_sign_height narrower than its current
                    // measured width.
                    val slideHeight = getBinding().layoutSlideToSign.slideTrack.width - resources.getDimensionPixelOffset(
                        R.dimen
                            .slide_to_sign_height
                    )
                    // Label fades as the touch moves right. For example, b=1000 and rawX=250 give
                    // alpha 0.75. This assumes b is non-zero.
                    getBinding().layoutSlideToSign.slideLabel.alpha = ((b - c.rawX) / (b))
                    var targetWidth = slideHeight
                    if (targetWidth < getBinding().layoutSlideToSign.slideThumb.width) {
                        targetWidth = getBinding().layoutSlideToSign.slideThumb.width
                        getBinding().layoutSlideToSign.slideLabel.alpha = 1.0f
                    }

                    getBinding().layoutSlideToSign.slideTrack.layoutParams?.width = targetWidth
                    // Setting layoutParams again makes the track lay out with the new width.
                    getBinding().layoutSlideToSign.slideTrack.layoutParams = getBinding().layoutSlideToSign.slideTrack.layoutParams
                    mainHandler.postDelayed(this, 5)
                }
            }
        })
    }

    private fun animateHintOut() {
        val locations = IntArray(2)
        getBinding().layoutHint.hintContainer.getLocationOnScreen(locations)
        val x = locations[0]
        val y = locations[1]

        // Moves the hint down 80 px over 300 ms. The X delta doesn't change.
        val translate: Animation = TranslateAnimation(x.toFloat(), x.toFloat(), y.toFloat() - 80, y.toFloat())
        translate.duration = 300
        translate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                getBinding().layoutHint.hintContainer.alpha = 1.0f
            }
            override fun onAnimationRepeat(animation: Animation?) {
            }
            override fun onAnimationStart(animation: Animation?) {
                // The hint stays semi-transparent while moving and is fully opaque once it ends.
                getBinding().layoutHint.hintContainer.alpha = 0.7f
            }
        })
        getBinding().layoutHint.hintContainer.startAnimation(translate)
    }
}
