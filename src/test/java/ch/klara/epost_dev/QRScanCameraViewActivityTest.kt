/*
 * Opens the QR camera screen without a licence and with an empty stored token. It runs the main
 * looper 50 times with 20 ms sleeps, which gives background work about a second of real time to
 * post back. It then checks that the token is still empty and no error bar shows. Last, it checks
 * that the back button finishes the screen.
 */
package ch.klara.epost_dev

import android.os.Looper
import android.view.View
import app.prefs.SecurePreferences
import ch.klara.epost.R
import ch.klara.epost_dev.activities.QRScanCameraViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The live QR scan from the profile: without a scanner licence the camera screen finds no code. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class QRScanCameraViewActivityTest {
    @Test
    fun unlicensedTheScreenReadsNoTokenAndBackClosesIt() {
        Device.prepare()
        // Starting empty means that any token the screen stores shows up in the check below.
        SecurePreferences.setQrToken("")
        val controller = Robolectric.buildActivity(QRScanCameraViewActivity::class.java).setup()
        val screen = controller.get()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("", SecurePreferences.getQrToken())
        Screenshots.save(screen, "scanner-QRScanCameraViewActivity")
        assertEquals(View.GONE, screen.findViewById<View>(R.id.errorBottomLayout)!!.visibility)
        // Device.tap fails if the button is hidden or has no size.
        Device.tap(screen.findViewById(R.id.btnArchiveBack)!!)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }
}
