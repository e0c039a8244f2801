/*
 * Supplies the health insurance card camera ViewModel that HealthInsuranceCardCameraModule builds
 * from an EhicRecognizer. get() resolves the recognizer on each call, and the static method
 * null-checks the module's ViewModel before returning it.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;
import ehic.EhicRecognizer;

import javax.inject.Provider;
public final class HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory implements Provider<ViewModel> {
    private final HealthInsuranceCardCameraModule module;

    /**
     * Holds the EhicRecognizer provider; no recognizer is fetched until get() runs, so
     * constructing the factory does not touch it.
     */
    private final Provider<EhicRecognizer> healthInsuranceCardScannerProvider;

    public HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory(HealthInsuranceCardCameraModule module, Provider<EhicRecognizer> healthInsuranceCardScannerProvider) {
        this.module = module;
        this.healthInsuranceCardScannerProvider = healthInsuranceCardScannerProvider;
    }

    @Override
    public ViewModel get() {
        return provideHealthInsuranceCardCameraViewModel(module, healthInsuranceCardScannerProvider.get());
    }

    public static HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory create(HealthInsuranceCardCameraModule module, Provider<EhicRecognizer> healthInsuranceCardScannerProvider) {
        return new HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory(module, healthInsuranceCardScannerProvider);
    }

    /**
     * Callable without a factory once an EhicRecognizer is already resolved; a null ViewModel
     * throws a NullPointerException.
     */
    public static ViewModel provideHealthInsuranceCardCameraViewModel(HealthInsuranceCardCameraModule instance, EhicRecognizer healthInsuranceCardScanner) {
        return Preconditions.<ViewModel>checkNotNull(instance.provideHealthInsuranceCardCameraViewModel(healthInsuranceCardScanner));
    }
}
