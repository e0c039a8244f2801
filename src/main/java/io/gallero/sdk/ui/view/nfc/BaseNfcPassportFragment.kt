/*
 * Runs the passport scanning screen, which combines an MRZ camera view and an NFC passport view,
 * both attached to one shared NfcPassportViewModel. The camera view also gets a
 * PermissionViewModel. Flows collected in onCreate pass the camera permission state into the scan
 * view model and send navigation events from both view models to the hosting
 * BaseNfcPassportActivity. An optional success beep player exists only between onStart and onStop.
 * The factory must be set before the view models are first read, which happens in onCreate.
 */
package io.gallero.sdk.ui.view.nfc

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.nfc.Tag
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import io.gallero.sdk.ui.nfc.R
import io.gallero.sdk.ui.nfc.databinding.GalleroSdkFragmentNfcCameraBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.BaseFragment
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.mrz.MrzNavigationEvent

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseNfcPassportFragment : BaseFragment() {
    private var _fragmentBinding: GalleroSdkFragmentNfcCameraBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView has assigned the binding.
     */
    private val fragmentBinding
        get() = checkNotNull(_fragmentBinding)

    /**
     * Both view-model delegates read this lazily on first access, so it must be assigned before
     * onCreate runs its collectors.
     */
    lateinit var factory: ViewModelProvider.Factory
    private val nfcPassportViewModel: NfcPassportViewModel by viewModels { factory }
    private val permissionViewModel: PermissionViewModel by viewModels { factory }

    /**
     * Subclasses may replace this; it controls the beep and the setup applied to both views in
     * onViewCreated.
     */
    protected var configHelper: NfcPassportConfigHelper = NfcPassportConfigHelper()

    private var mediaPlayer: MediaPlayer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _fragmentBinding = GalleroSdkFragmentNfcCameraBinding.inflate(inflater, container, false)
        fragmentBinding.mrzCameraView.initCameraView(cameraUiSettings = cameraUiSettings)
        return fragmentBinding.root
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 2726) {
            // Pairs each requested permission with its result; if CAMERA was not requested the
            // lookup yields null, and a denied or missing result notifies nothing.
            val camera = permissions.zip(grantResults.toList()).toMap()[Manifest.permission.CAMERA]
            if (camera == PackageManager.PERMISSION_GRANTED) {
                permissionViewModel.cameraPermissionChanged()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (configHelper.playSuccessBeep) {
            mediaPlayer = MediaPlayer.create(context, R.raw.bleep)
        }
        // Runs on every start, so returning from the system settings re-evaluates the permission.
        permissionViewModel.checkPermission()
    }


    override fun onStop() {
        if (configHelper.playSuccessBeep) {
            // The player is released and nulled here, so the safe call in mrzProcessed does
            // nothing while the fragment is stopped.
            mediaPlayer?.release()
            mediaPlayer = null
        }
        // The scan view model is paused before the superclass stops the fragment.
        nfcPassportViewModel.pause()
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These collectors use the fragment's lifecycleScope rather than the view's, so each
        // fragment instance registers them once and they outlive view recreation.
        permissionViewModel.cameraPermissionGranted
            .onEach { nfcPassportViewModel.cameraOpened.value = it }
            .launchIn(lifecycleScope)
        nfcPassportViewModel.navEvents
            .onEach { event -> handleNavigation(event) }
            .launchIn(lifecycleScope)

        permissionViewModel.navEvents
            .onEach { event -> handleNavigation(event) }
            .launchIn(lifecycleScope)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Configuration is skipped when the fragment is not attached to an activity.
        activity?.let {
            configHelper.applyConfiguration(
                nfcPassportViewModel = nfcPassportViewModel,
                mrzCameraView = fragmentBinding.mrzCameraView,
                nfcPassportView = fragmentBinding.nfcPassportView,
                context = it
            )
        }
        nfcPassportViewModel.singleCodeScanningMode = false
        fragmentBinding.mrzCameraView.attachViewModel(nfcPassportViewModel)
        fragmentBinding.mrzCameraView.attachPermissionViewModel(permissionViewModel)
        fragmentBinding.nfcPassportView.attachViewModel(nfcPassportViewModel)
    }

    fun onBackPressed(): Boolean {
        return nfcPassportViewModel.backPressed()
    }

    /**
     * NFC tags received by the host activity are forwarded here to the shared view model.
     */
    fun processNfcTag(tag: Tag) {
        nfcPassportViewModel.processNfcTag(tag)
    }

    private fun handleNavigation(event: Event) {
        // Throws if the fragment is detached or its host is not a BaseNfcPassportActivity.
        val activity = requireActivity() as BaseNfcPassportActivity
        when (event) {
            is CommonNavigationEvent.Cancel -> cancel()
            is CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            // MRZ scan events are ignored here
            is MrzNavigationEvent.MrzScanned -> Unit
            is NfcNavigationEvent.NfcScanned -> activity.finishWithResult(event.nfcPassportData)
            is NfcNavigationEvent.MrzProcessed -> mrzProcessed()
            is PermissionEvents.RequestCameraPermission -> {
                activity.tryAskCameraPermission()
            }

            is PermissionEvents.ShowCameraPermissionSetting -> {
                activity.activateCameraPermission()
            }
        }
    }

    private fun mrzProcessed() {
        // Does nothing when the beep is disabled or when no player was created, for example before
        // onStart.
        if (configHelper.playSuccessBeep) {
            mediaPlayer?.start()
        }
    }

    companion object {
        const val TAG = "NfcPassportFragment"
    }
}
