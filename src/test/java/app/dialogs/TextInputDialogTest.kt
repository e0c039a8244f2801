/*
 * Tests TextInputDialog shown over a bare AppCompatActivity. The back key dismisses it and reports
 * only onDismiss. After the activity is recreated, the sheet is gone, whether it was closed first
 * or still open. The listener appends to said, so a test can check the exact callbacks in their
 * order.
 */
package app.dialogs

import android.os.Looper
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import ch.klara.epost.R
import ch.klara.epost_dev.Device
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The text input sheet over a plain screen (nothing opens it yet): closed by the back key, or open over a rotation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class TextInputDialogTest {
    private val said = mutableListOf<String>()

    /**
     * Registers a listener that records each callback as a string and shows the sheet under the
     * tag input.
     */
    private fun show(screen: AppCompatActivity) = TextInputDialog("e_post").also { sheet ->
        sheet.setItemClickListener(object : TextInputDialog.InputListener {
            override fun onConfirm(text: String) { said += text }
            override fun onCancel() { said += "cancel" }
            override fun onDismiss() { said += "dismissed" }
        })
        sheet.show(screen.supportFragmentManager, "input")
        // Device.await polls until the dialog exists and is showing. show returns only after that,
        // so the dialog's window is there to receive keys.
        Device.await<Any> { sheet.dialog?.takeIf { it.isShowing } }
    }

    /**
     * The theme is set on the activity before setup runs its creation steps.
     */
    private fun screen() = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()

    @Test
    fun theBackKeyClosesTheSheetForGood() {
        Device.prepare()
        val screen = screen()
        val window = show(screen.get()).dialog!!.window!!
        // A down and then an up event, as a real key press makes, sent to the dialog's own window
        // so the dialog handles them.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) window.decorView.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("dismissed"), said)
        assertEquals(null, screen.get().supportFragmentManager.findFragmentByTag("input"))
        // recreate destroys and rebuilds the activity as a rotation does. The second lookup checks
        // that the fragment manager does not restore the closed sheet.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, screen.get().supportFragmentManager.findFragmentByTag("input"))
    }

    @Test
    fun aSheetOpenDuringARotationClosesItself() {
        Device.prepare()
        val screen = screen()
        show(screen.get())
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, screen.get().supportFragmentManager.findFragmentByTag("input"))
    }
}
