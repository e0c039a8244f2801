/*
 * Binds LetterboxCardHolder to a hand-built view tree that holds every id the holder looks up,
 * then reads which tag chips are visible and what they say. card() supplies the views. bind() runs
 * the holder's constructor on a fresh tree. text() returns a chip's text, or null when the chip is
 * hidden. The holder binds in its constructor, so the test keeps no reference to it.
 */
package app.state

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.cardview.widget.CardView
import ch.klara.epost.R
import com.valrelin.data.model.LetterboxModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A letter card's tag chips: the tags that fit 22 characters are shown in order, the rest as "+ n". */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LetterboxCardHolderTest {
    /**
     * One activity is the context for every view, and setup takes it to the resumed state.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The card's views by id, as the card layouts hold them. */
    private fun card(): View = FrameLayout(activity).apply {
        listOf(
            R.id.imgLogo, R.id.imgAttachment, R.id.imgPhysicalOrder, R.id.imgAnswerReceive, R.id.imgAnswerArrow,
            R.id.imgReminder, R.id.imgAttachmentExistingIncaMail, R.id.imgIncaMail, R.id.imgSignature
        ).forEach { addView(ImageView(activity).also { v -> v.id = it }) }
        listOf(
            R.id.txtAddress, R.id.txt_title, R.id.txt_filename, R.id.txt_created_date, R.id.txtAmount, R.id.txtTag,
            R.id.txtTag1, R.id.txtTag2, R.id.txtMore, R.id.txtTransmission, R.id.txtNewLetter, R.id.txtAnswerSubTitle,
            R.id.reminder_text, R.id.txtIncaMoreTag, R.id.txtIncaTag1, R.id.txtIncaTag2, R.id.txtSignedChip
        ).forEach { addView(TextView(activity).also { v -> v.id = it }) }
        listOf(R.id.cardImage, R.id.cardTag).forEach { addView(CardView(activity).also { v -> v.id = it }) }
        listOf(R.id.letterAnswerLayout, R.id.reminderLayout, R.id.incaMailLayout).forEach { addView(RelativeLayout(activity).also { v -> v.id = it }) }
        addView(LinearLayout(activity).also { it.id = R.id.lnrTags })
        addView(Space(activity).also { it.id = R.id.chipSpacer })
    }

    private fun bind(vararg tags: String): View {
        val layout = card()
        // The constructor binds straight away. The model has only its tags and title set, and
        // every other field keeps its default.
        LetterboxCardHolder(activity, layout, LetterboxModel().apply { this.tags = tags.toList(); title = "Letter" }, "EPOST_APP")
        return layout
    }

    /**
     * The !! fails the test if card() lacks the id. A view that is not VISIBLE, whether INVISIBLE
     * or GONE, reads as null.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.let { if (it.visibility == View.VISIBLE) it.text.toString() else null }

    @Test
    fun tagsThatFitAreShownAndTheRestCounted() {
        // Bank, Tax and Rent take 4 + 3 + 4 = 11 characters, within 22, and fill the three chips.
        // Car is left over, so the more chip shows "+ 1".
        val short = bind("Bank", "Tax", "Rent", "Car")
        assertEquals(listOf("Bank", "Tax", "Rent", "+ 1"), listOf(R.id.txtTag, R.id.txtTag1, R.id.txtTag2, R.id.txtMore).map { short.text(it) })

        // Bank fits, but adding the 26-character tag gives 30, over 22. That tag and the Tax after
        // it are both counted as "+ 2", so no tag after the first one that doesn't fit is shown.
        val long = bind("Bank", "An extremely long tag name", "Tax")
        assertEquals(listOf("Bank", null, null, "+ 2"), listOf(R.id.txtTag, R.id.txtTag1, R.id.txtTag2, R.id.txtMore).map { long.text(it) })
    }
}
