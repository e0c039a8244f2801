package io.gallero.sdk.ui.view.base

import android.app.Activity
import io.gallero.sdk.ui.utils.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** Closes a screen with RESULT_CANCELED. */
interface Cancelable {
    fun cancel()
}

/** Closes a screen with the invalid-licence code (501). */
interface Licensable {
    fun cancelWithInvalidLicense()
}

/** Closes a screen with the SDK-not-initialized code (502). */
interface Initializable {
    fun cancelWithNotInitialized()
}

interface PermissionAware {
    fun init(activity: Activity)
    fun tryAskCameraPermission()
    fun activateCameraPermission()
    fun openPermissionSettings()
}

/** Asked on create: true ends the screen before it is built. */
interface TerminateCondition {
    fun terminateOnCreate(): Boolean
}

interface IPermissionViewModel {
    val cameraPermissionGranted: StateFlow<Boolean>
    val navEvents: Flow<Event>
    fun checkPermission()
    fun cameraPermissionChanged()
    fun onActivateCameraPermission()
}

sealed class PermissionEvents : Event {
    object RequestCameraPermission : PermissionEvents()
    object ShowCameraPermissionSetting : PermissionEvents()
}
