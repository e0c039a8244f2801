package io.gallero.sdk.ui.view.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Camera permission state of a scanner screen: asks for the permission when it is missing and
 * sends the user to the settings from the placeholder's button.
 */
class PermissionViewModel(
    private val checkCameraPermissionUseCase: CheckCameraPermissionUseCase
) : ViewModel(), IPermissionViewModel, Router by RouterImpl() {

    override val cameraPermissionGranted = MutableStateFlow(false)

    /** Reads the permission; when it is missing, asks the screen to request it. */
    override fun checkPermission() = readPermission(askIfMissing = true)

    /** Called after the permission dialog: reads the permission again. */
    override fun cameraPermissionChanged() = readPermission(askIfMissing = false)

    private fun readPermission(askIfMissing: Boolean) {
        viewModelScope.launch {
            checkCameraPermissionUseCase.checkCameraPermission().collect { granted ->
                cameraPermissionGranted.value = granted
                if (!granted && askIfMissing) navigate(PermissionEvents.RequestCameraPermission)
            }
        }
    }

    override fun onActivateCameraPermission() {
        viewModelScope.launch { navigate(PermissionEvents.ShowCameraPermissionSetting) }
    }
}
