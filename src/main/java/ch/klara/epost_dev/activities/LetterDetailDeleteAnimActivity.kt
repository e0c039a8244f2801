/*
 * Shows a letter card briefly, plays a delete animation on it, and returns the outcome to the
 * calling screen. onCreate hides the toolbar buttons, binds the card from the "cardJson" extra,
 * and posts the animation after one second on the main-thread handler. When the animation ends, it
 * re-enables sync in AppState and sets RESULT_OK with the action tag and card JSON before
 * finishing. onDestroy drops the pending start.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import ch.klara.epost.R
import com.google.gson.Gson
import com.valrelin.data.model.LetterboxModel
import app.state.AppState
import app.state.LetterboxCardHolder
import app.databinding.LetterDetailDeleteAnimBinding

class LetterDetailDeleteAnimActivity : BaseActivity() {

    /**
     * Defaults to "tag_delete" unless the intent carries "tagDelete"; the value goes back under
     * "key_action_flag".
     */
    var deleteTag: String = "tag_delete"
        private set

    /**
     * Set only when the intent has "cardJson", but onAnimationEnd always reads it, so callers must
     * supply that extra.
     */
    lateinit var cardJson: String

    private lateinit var binding: LetterDetailDeleteAnimBinding

    /**
     * The main looper makes the delayed animation start run on the UI thread.
     */
    private val deleteHandler = Handler(Looper.getMainLooper())

    private fun startDeleteAnimation() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_delete_letter)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // Animation complete, return the result to the caller
                AppState.syncEnabled = true
                binding.letterCardLayout.root.visibility = View.GONE

                val returnIntent = Intent()
                returnIntent.putExtra(
                    "key_action_flag",
                    deleteTag
                )
                // Despite the "letterId" key, this extra carries the whole card JSON the screen
                // received.
                returnIntent.putExtra("letterId", cardJson)
                setResult(RESULT_OK, returnIntent)

                finish()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

        })
        binding.letterCardLayout.root.startAnimation(animation)
    }

    /**
     * Safe calls skip any of these ids that are missing from the inflated layout.
     */
    private fun hideToolbarButtons() {
        // Hide buttons on this screen
        findViewById<ImageView>(R.id.btn_back)?.visibility = View.GONE
        findViewById<ImageView>(R.id.btn_delete_detail)?.visibility = View.GONE
        findViewById<ImageView>(R.id.btn_ebox_detail)?.visibility = View.GONE
        findViewById<ImageView>(R.id.btn_share_detail)?.visibility = View.GONE
    }

    private fun setupContent() {
        // Show the screen title
        binding.layoutBottomMain.labelText.setText(getTitleText())

        // Bind letterbox card
        if (intent.hasExtra("cardJson")) {
            // hasExtra only checks the key, so a null value stored under it still throws here.
            cardJson = intent.extras?.getString("cardJson")!!
            val gson = Gson()
            val selectedModel = gson.fromJson(cardJson, LetterboxModel::class.java)
            // The holder binds the model into the card view; the instance itself is not kept.
            LetterboxCardHolder(
                this, binding.letterCardLayout.root, selectedModel,
                "e_post"
            )
        }

        if (intent.hasExtra("tagDelete")) {
            deleteTag = intent.extras?.getString("tagDelete")!!
        }

        // Start delete animation
        deleteHandler.postDelayed({
            startDeleteAnimation()
        }, 1000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LetterDetailDeleteAnimBinding.inflate(layoutInflater)
        setContentView(binding.root)

        hideToolbarButtons()
        setupContent()
    }

    override fun onDestroy() {
        // Clearing pending callbacks stops the animation from starting, and setting a result,
        // after the activity is destroyed.
        deleteHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
