/*
 * Replaces the base screen's view with the finder layout. It reads a JSON configuration and a
 * native configuration as parcels from the intent's bundle and applies them to the view model and
 * the finder view. All of this happens inside showCameraView, before the base create attaches the
 * view models, so the base applyConfiguration step is left empty here.
 */
package io.gallero.sdk.ui.view.camera

import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityFinderCameraBinding
import io.gallero.sdk.ui.view.camera.configuration.json.FinderDocumentScannerJsonConfiguration
import io.gallero.sdk.ui.view.camera.configuration.json.FinderDocumentScannerNativeConfiguration

/**
 * The finder document scanner screen: the document scanner with its camera view drawn around a
 * finder, the document snapped inside it. The intent's configuration (FinderDocumentScannerConfiguration's
 * params) is applied over the screen's defaults before the view gets its view models.
 */
abstract class BaseFinderDocumentScannerActivity : BaseDocumentScannerActivity() {

    override fun showCameraView(): ICameraView {
        // These are used as built when the bundle or a parcel is absent; any null field leaves the
        // current setting of the view model or view untouched.
        var configuration = FinderDocumentScannerJsonConfiguration()
        var nativeConfiguration = FinderDocumentScannerNativeConfiguration()
        // Both parcels sit in the same bundle extra, and the JSON one is under the same key as the
        // extra itself.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
            bundle.getParcelable<FinderDocumentScannerJsonConfiguration>("CUSTOM_CONFIGURATION")?.let { configuration = it }
            bundle.getParcelable<FinderDocumentScannerNativeConfiguration>("NATIVE_CUSTOM_CONFIGURATION")?.let { nativeConfiguration = it }
        }
        val binding = GalleroSdkActivityFinderCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs before the view models are attached, so the view model already holds these values
        // when the view starts collecting its flows.
        applyConfiguration(configuration, nativeConfiguration, binding.cameraView)
        // cameraUiSettings is the field that the injector filled before create.
        binding.cameraView.initCameraView(cameraUiSettings)
        return binding.cameraView
    }

    /** Everything is applied before the view models are attached, in [showCameraView]. */
    override fun applyConfiguration() {}

    /**
     * Each non-null field goes either to the view model or to the finder view, and a null field
     * keeps the current value.
     */
    private fun applyConfiguration(
        configuration: FinderDocumentScannerJsonConfiguration,
        nativeConfiguration: FinderDocumentScannerNativeConfiguration,
        view: FinderDocumentScannerCameraView
    ) = configuration.run {
        acceptedAngleScore?.let { viewModel.setAcceptedAngleScore(it) }
        acceptedSizeScore?.let { viewModel.setAcceptedSizeScore(it) }
        autoSnappingEnabled?.let { viewModel.setAutoSnappingEnabled(it) }
        // JSON numbers arrive as Double and are narrowed to Float, so a sensitivity of 0.66
        // becomes 0.66f.
        autoSnappingSensitivity?.let { viewModel.setAutosnappingSensitivity(it.toFloat()) }
        flashEnabled?.let { viewModel.setFlashEnabled(it) }
        forceUserGuidance?.let { viewModel.setForceUserGuidance(it) }
        ignoreBadAspectRatio?.let { viewModel.setIgnoreBadAspectRatio(it) }
        imageScale?.let { viewModel.setImageScale(it.toFloat()) }
        // The filter is matched by constant name, so a name that ImageFilterType lacks makes
        // valueOf throw IllegalArgumentException.
        defaultPageFilter?.let { viewModel.setImageFilterType(ImageFilterType.valueOf(it.name)) }
        shutterButtonHidden?.let { viewModel.shutterButtonHidden = it }
        // The single finder ratio is wrapped in a one-element list, the form that
        // requiredAspectRatio holds.
        finderAspectRatio?.let { viewModel.requiredAspectRatio.value = listOf(it.toSdk()) }
        finderEnabled?.let { view.finderViewEnabled = it }
        polygonEnabled?.let { view.polygonViewEnabled = it }
        lockDocumentAspectRatioToFinder?.let { view.lockDocumentAspectRatioToFinder = it }
        cameraModule?.let { view.setCameraModule(it.toSdk()) }
        cameraPreviewMode?.let { view.setCameraPreviewMode(it.toSdk()) }
        // When toSdk yields null, no orientation lock is set.
        orientationLockMode?.toSdk()?.let { view.setCameraOrientationMode(it) }
        textHintOK?.let { view.hintDontMove = it }
        textHintTooSmall?.let { view.hintTooSmall = it }
        textHintBadAngles?.let { view.hintBadAngles = it }
        textHintBadAspectRatio?.let { view.hintBadAspectRatio = it }
        textHintNothingDetected?.let { view.hintNothingDetected = it }
        textHintOffCenter?.let { view.hintOffCenter = it }
        textHintTooDark?.let { view.hintTooDark = it }
        textHintTooNoisy?.let { view.hintTooNoisy = it }
        // The native configuration carries settings that have no JSON field: the shutter sound and
        // a key code stored on the view model, which receives key presses through the base
        // activity's onKeyDown.
        nativeConfiguration.shutterSoundEnabled?.let { viewModel.setShutterSoundEnabled(it) }
        nativeConfiguration.hardwareSnapButton?.let { viewModel.hardwareButtonKeyCode = it }
    }
}
