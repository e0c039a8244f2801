/*
 * Starts each of the SDK's ready-made scanner activities through its ResultContract, as an app
 * would, without initializing the SDK. The contract turns a configuration or input into an intent,
 * and finish() creates the activity and reads the code and data it set. parseResult must then give
 * a result with sdkIsNotInitialized set and no scan result. savePng inflates the screen's layout
 * into a plain AppCompatActivity and saves a picture of it. Native graphics mode gives that
 * drawing real pixels. Most tests change one configuration option before building the intent.
 */
package io.gallero.sdk.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.licenseplate.ScanStrategy
import ch.klara.epost_dev.Screenshots
import io.gallero.sdk.GalleRoSdk
import io.gallero.sdk.ui.view.barcode.BarcodeScannerActivity
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeScannerActivity
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfiguration
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeScannerConfiguration
import io.gallero.sdk.ui.view.check.CheckRecognizerActivity
import io.gallero.sdk.ui.view.check.configuration.CheckRecognizerConfiguration
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardScannerActivity
import io.gallero.sdk.ui.view.hic.configuration.HealthInsuranceCardScannerConfiguration
import io.gallero.sdk.ui.view.nfc.NfcPassportScannerActivity
import io.gallero.sdk.ui.view.nfc.configuration.NfcPassportConfiguration
import io.gallero.sdk.ui.view.mrz.MRZScannerActivity
import io.gallero.sdk.ui.view.mrz.configuration.MRZScannerConfiguration
import io.gallero.sdk.ui.view.mc.MedicalCertificateRecognizerActivity
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateRecognizerConfiguration
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerActivity
import io.gallero.sdk.ui.view.licenseplate.configuration.LicensePlateScannerConfiguration
import io.gallero.sdk.ui.view.generictext.TextDataScannerActivity
import io.gallero.sdk.ui.view.generictext.configuration.TextDataScannerConfiguration
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStep
import io.gallero.sdk.ui.view.multiple_objects.MultipleObjectsDetectorActivity
import io.gallero.sdk.ui.view.multiple_objects.configuration.MultipleObjectsDetectorConfiguration
import io.gallero.sdk.ui.view.vin.VinScannerActivity
import io.gallero.sdk.ui.view.vin.configuration.VinScannerConfiguration
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The SDK's ready-made screens, started through their result contracts as an app starts them.
 * Without a licence key the app never initialises the SDK, so each screen closes at once with the
 * SDK-not-initialized result and no scan result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReadyMadeScreensTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the screen and hands back the code and data it finished with. */
    private fun <A : Activity> finish(type: Class<A>, intent: Intent): Pair<Int, Intent?> {
        // Only create() runs, so the screen must already be finishing after onCreate; a screen
        // that closed later, in start or resume, would fail the isFinishing check.
        val activity = Robolectric.buildActivity(type, intent).create().get()
        assertTrue(activity.isFinishing)
        // The shadow hands back the code and intent the activity passed to setResult, which the
        // contract's parseResult reads in each test.
        return shadowOf(activity).let { it.resultCode to it.resultIntent }
    }

    /** Draws the screen's layout (what it shows once the SDK is initialized) to target/screens. */
    private fun savePng(layout: Int, name: String, theme: Int = androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) {
        // The theme is set on the not-yet-created instance, so it is in force when setup() runs
        // the lifecycle and the layout is inflated against it.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(theme)
        val host = controller.setup().get()
        // The layout goes into this plain host activity, so the picture shows the screen's views
        // without any of the scanner activity's code running.
        host.setContentView(layout)
        // Files are named with the scanner- prefix, for example scanner-VinScanner for the first
        // test.
        Screenshots.save(host, "scanner-$name")
    }

    @Test
    fun vinScannerClosesAsSdkNotInitialized() {
        // The app reaches the SDK through its facade; the configuration reads the screen's JSON
        // defaults through the SDK's context.
        GalleRoSdk(app)
        // Every test follows the same path: contract, intent, finish, parseResult, then the
        // picture.
        val contract = VinScannerActivity.ResultContract()
        val (code, data) = finish(VinScannerActivity::class.java, contract.createIntent(app, VinScannerConfiguration()))
        // The code and data reach parseResult exactly as the activity left them.
        val result = contract.parseResult(code, data)
        assertTrue(result.sdkIsNotInitialized)
        assertNull(result.result)
        savePng(io.gallero.sdk.ui.vin.R.layout.gallero_sdk_activity_vin_scanner, "VinScanner")
    }

    @Test
    fun multipleObjectsDetectorClosesAsSdkNotInitialized() {
        // Batch mode is switched on before the intent is built; the screen still closes as not
        // initialized.
        val configuration = MultipleObjectsDetectorConfiguration().apply { setBatchModeEnabled(true) }
        val contract = MultipleObjectsDetectorActivity.ResultContract()
        val (code, data) = finish(MultipleObjectsDetectorActivity::class.java, contract.createIntent(app, configuration))
        val result = contract.parseResult(code, data)
        assertTrue(result.sdkIsNotInitialized)
        assertNull(result.result)
        savePng(io.gallero.sdk.ui.multipleobjects.R.layout.gallero_sdk_fragment_multiple_objects_detector, "MultipleObjectsDetector")
    }

    @Test
    fun textDataScannerClosesAsSdkNotInitialized() {
        // This screen takes InputParams bundling the configuration with one step, tagged "meter",
        // with its title and guidance text.
        val input = TextDataScannerActivity.InputParams(
            TextDataScannerConfiguration(),
            TextDataScannerStep(stepTag = "meter", title = "Meter", guidanceText = "Scan the meter number")
        )
        val contract = TextDataScannerActivity.ResultContract()
        val (code, data) = finish(TextDataScannerActivity::class.java, contract.createIntent(app, input))
        val result = contract.parseResult(code, data)
        assertTrue(result.sdkIsNotInitialized)
        assertNull(result.result)
        savePng(io.gallero.sdk.ui.generictext.R.layout.gallero_sdk_activity_generic_text_camera, "TextDataScanner")
    }

    @Test
    fun checkRecognizerClosesAsSdkNotInitialized() {
        // The check screen gets a configuration left at its defaults, yet closes the same way.
        val contract = CheckRecognizerActivity.ResultContract()
        val (code, data) = finish(CheckRecognizerActivity::class.java, contract.createIntent(app, CheckRecognizerConfiguration()))
        val result = contract.parseResult(code, data)
        assertTrue(result.sdkIsNotInitialized)
        assertNull(result.result)
        savePng(io.gallero.sdk.ui.check.R.layout.gallero_sdk_activity_check_camera, "CheckRecognizer")
    }

    @Test
    fun licensePlateScannerClosesAsSdkNotInitialized() {
        // The ML scan strategy is set on the configuration before the intent is built.
        val configuration = LicensePlateScannerConfiguration().apply { setScanStrategy(ScanStrategy.LicensePlateML) }
        val contract = LicensePlateScannerActivity.ResultContract()
        val (code, data) = finish(LicensePlateScannerActivity::class.java, contract.createIntent(app, configuration))
        val result = contract.parseResult(code, data)
        assertTrue(result.sdkIsNotInitialized)
        assertNull(result.result)
        savePng(io.gallero.sdk.ui.licenseplate.R.layout.gallero_sdk_activity_license_plate_scanner, "LicensePlateScanner")
    }

    @Test
    fun healthInsuranceCardScannerClosesAsSdkNotInitialized() {
        // A custom finder hint is set; it changes nothing in the not-initialized outcome.
        val configuration = HealthInsuranceCardScannerConfiguration().apply { setFinderTextHint("Scan your card") }
        val contract = HealthInsuranceCardScannerActivity.ResultContract()
        val (code, data) = finish(HealthInsuranceCardScannerActivity::class.java, contract.createIntent(app, configuration))
        val result = contract.parseResult(code, data)
        assertTrue(result.sdkIsNotInitialized)
        assertNull(result.result)
        savePng(io.gallero.sdk.ui.ehic.R.layout.gallero_sdk_activity_hic_camera, "HealthInsuranceCardScanner")
    }

    @Test
    fun medicalCertificateRecognizerClosesAsSdkNotInitialized() {
        // Patient-info recognition is switched on in the configuration passed through the intent.
        val configuration = MedicalCertificateRecognizerConfiguration().apply { setRecognizePatientInfo(true) }
        val contract = MedicalCertificateRecognizerActivity.ResultContract()
        val (code, data) = finish(MedicalCertificateRecognizerActivity::class.java, contract.createIntent(app, configuration))
        val result = contract.parseResult(code, data)
        assertTrue(result.sdkIsNotInitialized)
        assertNull(result.result)
        savePng(io.gallero.sdk.ui.mc.R.layout.gallero_sdk_activity_mc_camera, "MedicalCertificateRecognizer")
    }

    @Test
    fun mrzScannerClosesAsSdkNotInitialized() {
        // Like the card scanner, this screen gets its own finder hint.
        val configuration = MRZScannerConfiguration().apply { setFinderTextHint("Scan the passport's MRZ") }
        val contract = MRZScannerActivity.ResultContract()
        val (code, data) = finish(MRZScannerActivity::class.java, contract.createIntent(app, configuration))
        val result = contract.parseResult(code, data)
        assertTrue(result.sdkIsNotInitialized)
        assertNull(result.result)
        savePng(io.gallero.sdk.ui.mrz.R.layout.gallero_sdk_activity_mrz_camera, "MRZScanner")
    }

    @Test
    fun nfcPassportScannerClosesAsSdkNotInitialized() {
        // Flash is enabled in the configuration before the intent is built.
        val configuration = NfcPassportConfiguration().apply { setFlashEnabled(true) }
        val contract = NfcPassportScannerActivity.ResultContract()
        val (code, data) = finish(NfcPassportScannerActivity::class.java, contract.createIntent(app, configuration))
        val result = contract.parseResult(code, data)
        assertTrue(result.sdkIsNotInitialized)
        assertNull(result.result)
        // Only this picture uses the NFC module's own theme in place of the AppCompat default that
        // savePng otherwise applies.
        savePng(io.gallero.sdk.ui.nfc.R.layout.gallero_sdk_fragment_nfc_camera, "NfcPassportScanner", io.gallero.sdk.ui.nfc.R.style.GalleroSdkNfcTheme)
    }

    @Test
    fun barcodeScannerClosesAsSdkNotInitialized() {
        // The single barcode screen gets a finder hint; its batch variant below takes InputParams
        // instead.
        val configuration = BarcodeScannerConfiguration().apply { setFinderTextHint("Scan the letter's QR code") }
        val contract = BarcodeScannerActivity.ResultContract()
        val (code, data) = finish(BarcodeScannerActivity::class.java, contract.createIntent(app, configuration))
        val result = contract.parseResult(code, data)
        assertTrue(result.sdkIsNotInitialized)
        assertNull(result.result)
        savePng(io.gallero.sdk.ui.barcode.R.layout.gallero_sdk_activity_barcode_camera, "BarcodeScanner")
    }

    @Test
    fun batchBarcodeScannerClosesAsSdkNotInitialized() {
        // Like the text data screen, the batch barcode screen takes InputParams, here wrapping a
        // configuration with a submit button title.
        val input = BatchBarcodeScannerActivity.InputParams(BatchBarcodeScannerConfiguration().apply { setSubmitButtonTitle("Done") })
        val contract = BatchBarcodeScannerActivity.ResultContract()
        val (code, data) = finish(BatchBarcodeScannerActivity::class.java, contract.createIntent(app, input))
        val result = contract.parseResult(code, data)
        assertTrue(result.sdkIsNotInitialized)
        assertNull(result.result)
        // The batch layout comes from the same barcode module as the single scanner's layout.
        savePng(io.gallero.sdk.ui.barcode.R.layout.gallero_sdk_activity_batch_barcode_camera, "BatchBarcodeScanner")
    }
}
