/*
 * Supplies the license plate camera ViewModel that LicensePlateScannerCameraViewModule builds from
 * a LicensePlateScanner. The scanner comes from its provider on every get(), and the result passes
 * through Preconditions.checkNotNull.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;
import app.licenseplate.LicensePlateScanner;

import javax.inject.Provider;
public final class LicensePlateScannerCameraViewModule_ProvideLicensePlateViewModelFactory implements Provider<ViewModel> {
    private final LicensePlateScannerCameraViewModule module;

    private final Provider<LicensePlateScanner> licensePlateScannerProvider;

    /**
     * Stores the module and provider only; a null passed here surfaces as a NullPointerException
     * on the first get(), not at construction.
     */
    public LicensePlateScannerCameraViewModule_ProvideLicensePlateViewModelFactory(LicensePlateScannerCameraViewModule module, Provider<LicensePlateScanner> licensePlateScannerProvider) {
        this.module = module;
        this.licensePlateScannerProvider = licensePlateScannerProvider;
    }

    @Override
    public ViewModel get() {
        return provideLicensePlateViewModel(module, licensePlateScannerProvider.get());
    }

    public static LicensePlateScannerCameraViewModule_ProvideLicensePlateViewModelFactory create(LicensePlateScannerCameraViewModule module, Provider<LicensePlateScanner> licensePlateScannerProvider) {
        return new LicensePlateScannerCameraViewModule_ProvideLicensePlateViewModelFactory(module, licensePlateScannerProvider);
    }

    /**
     * Static form taking an already resolved scanner, so no Provider or factory instance is
     * needed; the module must not return null.
     */
    public static ViewModel provideLicensePlateViewModel(LicensePlateScannerCameraViewModule instance, LicensePlateScanner licensePlateScanner) {
        return Preconditions.<ViewModel>checkNotNull(instance.provideLicensePlateViewModel(licensePlateScanner));
    }
}
