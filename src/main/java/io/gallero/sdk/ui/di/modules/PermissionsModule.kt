/*
 * Registers PermissionViewModel under its class key for the per-fragment factory, built from the
 * camera permission use case.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase

class PermissionsModule {

    @PerFragment
    @ViewModelKey(PermissionViewModel::class)
    fun provideBarcodeCameraViewModel(checkCameraPermissionUseCase: CheckCameraPermissionUseCase): ViewModel {
        return PermissionViewModel(checkCameraPermissionUseCase)
    }
}
