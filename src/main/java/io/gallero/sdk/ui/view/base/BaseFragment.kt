/*
 * Gives UI fragments a base that forwards cancel requests to the hosting activity and takes an
 * injection component from it.
 */
package io.gallero.sdk.ui.view.base

import androidx.fragment.app.Fragment

import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.di.HasComponent

abstract class BaseFragment : Fragment(), Cancelable, Licensable {

    lateinit var cameraUiSettings: CameraUiSettings

    /**
     * Throws IllegalStateException when the host activity does not implement Cancelable, so the
     * cancel request is never silently dropped.
     */
    override fun cancel() {
        (requireActivity() as? Cancelable)?.cancel()
            ?: throw IllegalStateException(
                "Activity hosting this fragment does not implement ${Cancelable::class.simpleName}!. Should be ${BaseActivity::class.simpleName} or it's descendant"
            )
    }

    override fun cancelWithInvalidLicense() {
        (requireActivity() as? Licensable)?.cancelWithInvalidLicense()
            ?: throw IllegalStateException(
                "Activity hosting this fragment does not implement ${Licensable::class.simpleName}!. Should be ${BaseActivity::class.simpleName} or it's descendant"
            )
    }

    /**
     * The host activity must implement HasComponent, and its component must be an instance of
     * componentType.
     */
    protected fun <C> getSDKUIComponent(componentType: Class<C>): C =
        componentType.cast((activity as HasComponent<C>).component)!!
}
