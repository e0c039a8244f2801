/*
 * Plays a timed intro animation and then opens the login options screen, forwarding every extra it
 * received. setupAnimations, called from onCreate, measures the screen height, loads the slide
 * animations with BACK_OUT easing and posts each step on one Handler. The delays count from
 * onCreate: logo and picture slide up at 100 ms, bounce at 600, text pieces appear between 1200
 * and 2400, and the exit starts at 3000. The exit hides the views and navigates. onStop clears
 * every pending post, so leaving the screen before the exit step also cancels navigation.
 */
package ch.klara.epost_dev.activities

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import animation.EasingInterpolator
import app.animation.EasingType
import ch.klara.epost.R
import com.bumptech.glide.Glide
import app.databinding.SplashScreenBinding
import app.prefs.SecurePreferences2
import ui.WindowHelper

class SplashScreenBeforeLogin : AppCompatActivity() {

    private var loggedIn: Boolean = false

    private val binding by lazy { SplashScreenBinding.inflate(layoutInflater) }

    /**
     * Pixel height of the display, set in setupAnimations before animateTranslation runs 100 ms
     * later.
     */
    private var screenHeight: Float = 0f
    /**
     * Loaded synchronously in setupAnimations, before any posted step that uses them can run.
     */
    private lateinit var animLeftToRight: Animation
    private lateinit var animRightToLeft: Animation
    private lateinit var animCenterToRight: Animation
    private lateinit var animCenterToLeft: Animation
    private lateinit var animBottomToUp: Animation
    private lateinit var animCenterToBottom: Animation
    private lateinit var animFadeOut: Animation
    /**
     * A single handler carries every step so that removeCallbacksAndMessages(null) in onStop
     * cancels the whole sequence.
     */
    private var handler: Handler = Handler()

 /**
  * Starts the exit animations on the four text and badge views, then hides them 10 ms later.
  */
 private fun startFadeOutAnimations(sequenceHandler: Handler) {
    binding.tvPost.startAnimation(animFadeOut)
    binding.tvPost.startAnimation(animCenterToLeft)
    binding.tvDig.startAnimation(animCenterToRight)
    binding.tvJet.startAnimation(animCenterToBottom)
    binding.ivPoweredby.startAnimation(animCenterToBottom)
    sequenceHandler.postDelayed({
        hideAnimatedViews(sequenceHandler)
    }, 10)
}

/**
 * INVISIBLE keeps each view's layout space, so the remaining views do not shift. Navigation is
 * posted with no delay, so it runs after the current message.
 */
private fun hideAnimatedViews(sequenceHandler: Handler) {
    binding.tvPost.visibility = View.INVISIBLE
    binding.tvDig.visibility = View.INVISIBLE
    binding.tvJet.visibility = View.INVISIBLE
    binding.ivPoweredby.visibility = View.INVISIBLE

    sequenceHandler.postDelayed({
        openLoginOption()
    }, 0)
}

/**
 * Finishing after startActivity keeps Back from returning to this animation.
 */
private fun openLoginOption() {
    val intent = Intent(this, LoginOptionActivity::class.java).apply {
        putExtra("key_from", 1)
    }
    // Copied after key_from is set, so an incoming key_from extra would overwrite the value 1.
    intent.putExtras(this.intent)
    startActivity(intent)
    finish()
}


    private fun animateTranslation() {
        // Slides up by screenHeight/2.4. For example, 2400 px gives a target of -1000.
        val animator = ValueAnimator.ofFloat(0f, (-(screenHeight / 2.4)).toFloat())
        animator.addUpdateListener { applyTranslation(it) }
        animator.interpolator = LinearInterpolator()
        animator.setDuration(300).start()  // Smooth 300ms animation
    }
    /**
     * Applies the same offset to both views so they move together.
     */
    private fun applyTranslation(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        binding.icLogo.translationY = value
        binding.rlPic.translationY = value
    }
    /**
     * Runs at 600 ms, after the 300 ms slide started at 100 ms has ended, and nudges the picture
     * 15 px back down.
     */
    private fun bounceView() {
        binding.rlPic.animate()
            .translationYBy(15f) // Small nudge for a bounce effect
            .setInterpolator(EasingInterpolator(EasingType.BACK_OUT))
            .setDuration(100)
            .start()
    }
    /**
     * Shows the view without animation.
     */
    private fun showLogo() {
        binding.tvEpost.visibility = View.VISIBLE
    }
    private fun slideInFromLeft() {
        binding.tvPost.visibility = View.VISIBLE
        binding.tvPost.startAnimation(animLeftToRight)
    }
    private fun slideInFromRight() {
        binding.tvDig.visibility = View.VISIBLE
        binding.tvDig.startAnimation(animRightToLeft)
    }
    private fun showBottomView() {
        binding.tvJet.visibility = View.VISIBLE
        binding.tvJet.startAnimation(animBottomToUp)
    }
    private fun showBottomButton() {
        binding.ivPoweredby.visibility = View.VISIBLE
        binding.ivPoweredby.startAnimation(animBottomToUp)
    }
    private fun setupAnimations() {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels.toFloat()

        // Animation for moving the logo & header
        val animator = ValueAnimator.ofFloat(0f, 30f).apply {
            addUpdateListener { updateTranslation(it) }
        }
        handler.postDelayed({
            animateTranslation()
        }, 100)

        handler.postDelayed({
            bounceView()
        }, 600)

        animFadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out_epost)
        val interpolatorEnum: EasingType =EasingType.BACK_OUT
        animLeftToRight = AnimationUtils.loadAnimation(this, R.anim.slide_left_to_right).apply {
            interpolator = EasingInterpolator(interpolatorEnum)
        }
        animRightToLeft = AnimationUtils.loadAnimation(this, R.anim.slide_right_to_left).apply {
            interpolator = EasingInterpolator(interpolatorEnum)
        }
        animCenterToRight = AnimationUtils.loadAnimation(this, R.anim.slide_center_to_right).apply {
            interpolator = EasingInterpolator(interpolatorEnum)
        }
        animCenterToLeft = AnimationUtils.loadAnimation(this, R.anim.slide_center_to_left).apply {
            interpolator = EasingInterpolator(interpolatorEnum)
        }
        animBottomToUp = AnimationUtils.loadAnimation(this, R.anim.slide_up_before_login).apply {
            interpolator = EasingInterpolator(interpolatorEnum)
        }
        animCenterToBottom = AnimationUtils.loadAnimation(this, R.anim.slide_down_before_login).apply {
            interpolator = EasingInterpolator(interpolatorEnum)
        }
        // Each delay below is counted from this moment, not from the step before it.
        val sequenceHandler = handler
        sequenceHandler.postDelayed({
            showLogo()
        }, 100)


        sequenceHandler.postDelayed({
            slideInFromLeft()
        }, 1200)

        sequenceHandler.postDelayed({
            slideInFromRight()
        }, 1600)

        sequenceHandler.postDelayed({
            showBottomView()
        }, 2000)

        sequenceHandler.postDelayed({
            showBottomButton()
        }, 2400)
        // Starts 600 ms after the last view begins sliding in.
        sequenceHandler.postDelayed({
            startFadeOutAnimations(sequenceHandler)
        }, 3000)


    }

    private fun updateTranslation(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        binding.icLogo.translationY = value
        binding.rlPic.translationY = value
    }

    /**
     * Glide loads the picture asynchronously, so the sequence can start before the image appears.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        Glide.with(this).load(R.drawable.image_full).into(binding.icPic)
        WindowHelper.applyEdgeToEdge(window)

        // Setup animations
        setupAnimations()

        loggedIn = SecurePreferences2.isLoggedIn()
    }

    /**
     * Cancels every pending step, including navigation, and finishes the activity.
     */
    override fun onStop() {
        super.onStop()
        handler.removeCallbacksAndMessages(null)
        finishAfterTransition()
    }
}
