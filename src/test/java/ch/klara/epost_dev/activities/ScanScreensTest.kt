/*
 * Drives the scan-related screens under Robolectric, with native graphics at a fixed 360x640dp
 * xhdpi size, tapping their views through Device and saving screenshots through Screenshots. Two
 * tests expect a screen to come up fully: the scanner, with its views and the toast shown when
 * done is tapped without pages, and the document-kind screen, which hands its file path to the
 * details screen. The other two expect creation to fail, either with the image processor's
 * configuration exception or with an IllegalStateException wrapped in a RuntimeException, which
 * assertNotInitialized unwraps. Shared lists in AppState and LibConstants are filled before the
 * activity that reads them is built.
 */
package ch.klara.epost_dev.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.View.MeasureSpec
import app.state.AppState
import ch.klara.epost.R
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.Screenshots
import com.valrelin.data.model.ChatPickedImageListModel
import com.valrelin.utilities.helper.LibConstants
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorConfigurationMissingException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The app's scanning screens without a scanner licence (the app never initialises the SDK): the
 * scanner opens in auto-scan mode; the page editor and the crop/rotate screens stop where they
 * reach what only the licensed initializer sets up; a document's kind, picked on its screen, opens
 * its details for the archive.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ScanScreensTest {
    /**
     * A getter, so each read returns the application of the test that is currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theScannerOpensInAutoScanAndDoneWithoutPagesAsksForPictures() {
        Device.prepare()
        // setup() runs create, start, post-create, resume and visible, so the views can be looked
        // up right away.
        val scanner = Robolectric.buildActivity(DocScannerActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, scanner.findViewById<View>(R.id.userGuidanceHint)!!.visibility)
        assertEquals(View.VISIBLE, scanner.findViewById<View>(R.id.polygonView)!!.visibility)
        Screenshots.save(scanner, "scanner-DocScannerActivity")

        // No page has been captured yet, so the only outcome checked is the toast text.
        Device.tap(scanner.findViewById(R.id.media_icon_five)!!)
        assertEquals("You need to click some pictures first", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDocumentToStoreOpensItsDetailsForTheArchive() {
        Device.prepare()
        // The test never reads this path; it only checks that the path reaches the details screen
        // unchanged.
        val intent = Intent(app, WhatKindOfDocumentActivity::class.java).putExtra("file_url", "/tmp/scan.pdf")
        val kind = Robolectric.buildActivity(WhatKindOfDocumentActivity::class.java, intent).setup().get()
        Screenshots.save(kind, "scanner-WhatKindOfDocumentActivity")

        Device.tap(kind.findViewById(R.id.docWantArchive)!!)
        // nextStartedActivity removes and returns the oldest intent the activity started, which
        // here is the one the tap produced.
        val details = shadowOf(kind).nextStartedActivity
        assertEquals(DocumentScanEditEntryActivity::class.java.name, details.component!!.className)
        assertEquals("document_type_storage", details.getStringExtra("document_scan_type"))
        assertEquals("/tmp/scan.pdf", details.getStringExtra("file_url"))
    }

    @Test
    fun unlicensedThePageEditorCropAndRotateScreensRefuse() {
        Device.prepare()
        // One 40x60 bitmap and one matching selection flag are put in AppState before the editor
        // is built.
        AppState.thumbnails = arrayListOf(Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888))
        AppState.selectionStates = arrayListOf(true)
        val editor = Robolectric.buildActivity(EditDocumentActivity::class.java)
        // create() must throw. The controller still holds the half-built activity, so laidOut can
        // measure it and the screenshot shows whatever views were set before the throw.
        assertThrows(ImageProcessorConfigurationMissingException::class.java) { editor.create() }
        Screenshots.save(laidOut(editor.get()), "scanner-EditDocumentActivity-unlicensed")

        for (screen in listOf(CropDocActivity::class.java, RotateDocumentActivity::class.java)) {
            // Each screen gets page position 0, the only page put in AppState above.
            assertNotInitialized { Robolectric.buildActivity(screen, Intent(app, screen).putExtra("doc_images_pos", 0)).create() }
        }
    }

    @Test
    fun theChatImageEditorStartsTheCropWhichRefusesUnlicensed() {
        Device.prepare()
        LibConstants.chatPickedImages.add(ChatPickedImageListModel(Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888)))
        val editor = Robolectric.buildActivity(ChatEditImageActivity::class.java).setup().get()
        Screenshots.save(editor, "scanner-ChatEditImageActivity")

        editor.findViewById<View>(R.id.menu_crop)!!.performClick()
        val crop = shadowOf(editor).nextStartedActivity
        assertEquals(ChatCropSelectedImageActivity::class.java.name, crop.component!!.className)
        // The crop screen is built from the exact intent the editor started, so it receives the
        // same extras.
        assertNotInitialized { Robolectric.buildActivity(ChatCropSelectedImageActivity::class.java, crop).create() }
        // Emptied so that the picked image does not stay in the shared list for other tests.
        LibConstants.chatPickedImages.clear()
    }

    /** The crop views refuse to be built before the SDK is initialised. */
    private fun assertNotInitialized(start: () -> Unit) {
        var cause: Throwable? = assertThrows(RuntimeException::class.java) { start() }
        // The failure may be wrapped several times, so the loop walks down to the innermost cause.
        // That cause must be an IllegalStateException whose message contains "not initialized".
        while (cause!!.cause != null) cause = cause.cause
        assertTrue(cause is IllegalStateException && "not initialized" in cause.message!!)
    }

    /** The screen stopped in onCreate, after setting its views: lay them out as a window would. */
    private fun laidOut(activity: Activity): Activity {
        val decor = activity.window.decorView
        // 720x1280 px is the configured 360x640dp at xhdpi's factor of 2, given as exact sizes so
        // the decor view takes the whole window.
        decor.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1280, MeasureSpec.EXACTLY))
        decor.layout(0, 0, 720, 1280)
        return activity
    }
}
