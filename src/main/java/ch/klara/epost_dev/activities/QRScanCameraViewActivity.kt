/*
 * Camera frames go through BarcodeDetectorFrameHandler to the SDK's barcode detector. The result
 * handler collects the decoded texts of successful detections and posts them to the UI thread, to
 * onCodesRead. There the first text whose URI carries a non-empty token wins, and scanning stops
 * before the token is stored and the landing screen opens. The camera view is resumed and paused
 * together with the activity.
 */
package ch.klara.epost_dev.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.barcode.BarcodeDetectorFrameHandler
import app.prefs.SecurePreferences
import ch.klara.epost.R
import ch.klara.epost_dev.databinding.ActivityQrCameraViewBinding
import io.gallero.sdk.GalleRoSdk
import io.gallero.sdk.camera.ContourResult

/**
 * Live QR scan from the profile screen (ActivityQrCameraViewBinding). A QR code holding an app link
 * with a "token" parameter (the links SplashScreen reads) stores that token, answers RESULT_OK (the
 * profile screen then closes) and opens AppLandingActivity, which routes a stored QR token. A code
 * without a token shows the error bar. Without a scanner licence the detector finds nothing.
 */
class QRScanCameraViewActivity : BaseActivity() {

    private val binding by lazy { ActivityQrCameraViewBinding.inflate(layoutInflater) }
    private lateinit var barcodeHandler: BarcodeDetectorFrameHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The permission is only requested here; the camera view is set up either way.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.CAMERA), 999)
        }
        setOnBackAction {
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
        binding.userGuidanceHint.text = getString(R.string.qr_scan_hint)
        binding.layoutMenuDoc.btnArchiveBack.setOnClickListener { goBack() }
        binding.layoutMenuDoc.btnArchiveApprove.visibility = View.GONE
        binding.errorBottomLayout.ivCopyDocumentCross.setOnClickListener { binding.errorBottomLayout.root.visibility = View.GONE }

        barcodeHandler = BarcodeDetectorFrameHandler.create(binding.camera, GalleRoSdk(this).barcodeDetector)
        barcodeHandler.setDelayMs(500)
        barcodeHandler.setResultHandler { result ->
            val texts = (result as? ContourResult.DetectionSuccess)?.value?.barcodeItems?.map { it.text }.orEmpty()
            // onCodesRead changes views, so it runs on the UI thread.
            if (texts.isNotEmpty()) runOnUiThread { onCodesRead(texts) }
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // These are set in onResume so the profile name is current each time the screen returns.
        binding.layoutBottomMain.btnProfile.text = getProfileName()
        binding.layoutBottomMain.btnProfile.setOnClickListener { goBack() }
        binding.layoutBottomMain.btnKlara.setOnClickListener { navigateToUserMenuScreenCommon() }
        // The camera view follows the activity's lifecycle: it is resumed here and paused in
        // onPause.
        binding.camera.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.camera.onPause()
    }

    private fun onCodesRead(texts: List<String>) {
        // Detections posted before the first success finishes the screen are dropped here.
        if (isFinishing) return
        val token = texts.firstNotNullOfOrNull { text ->
            runCatching { Uri.parse(text).getQueryParameter("token") }.getOrNull()?.takeIf { it.isNotEmpty() }
        }
        if (token == null) {
            binding.errorBottomLayout.tvCopyDocumentTitle.text = getString(R.string.qr_scan_invalid)
            binding.errorBottomLayout.root.visibility = View.VISIBLE
            return
        }
        // Processing stops before anything else happens, so a code read meanwhile cannot trigger a
        // second token.
        barcodeHandler.isProcessingEnabled = false
        // The token is stored before AppLandingActivity starts, because that screen routes by the
        // stored token.
        SecurePreferences.setQrToken(token)
        setResult(RESULT_OK)
        startActivity(Intent(this, AppLandingActivity::class.java))
        finish()
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }
}
