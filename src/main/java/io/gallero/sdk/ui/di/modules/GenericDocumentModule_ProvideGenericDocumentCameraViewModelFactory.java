/*
 * Supplies the generic document camera ViewModel from a scanning session and a
 * GenericDocumentRecognizer. Both are resolved from providers when get() runs and passed to
 * GenericDocumentModule. The session factory in this package also builds its session from a
 * GenericDocumentRecognizer provider, so whether the ViewModel and its session see one recognizer
 * depends on how that provider is scoped.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import io.gallero.sdk.ui.view.genericdocument.GenericDocumentScanningSession;

import dagger.internal.Preconditions;
import genericdocument.GenericDocumentRecognizer;

import javax.inject.Provider;
public final class GenericDocumentModule_ProvideGenericDocumentCameraViewModelFactory implements Provider<ViewModel> {
    private final GenericDocumentModule module;

    private final Provider<GenericDocumentScanningSession> scanningSessionProvider;

    private final Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider;

    public GenericDocumentModule_ProvideGenericDocumentCameraViewModelFactory(GenericDocumentModule module, Provider<GenericDocumentScanningSession> scanningSessionProvider, Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider) {
        this.module = module;
        this.scanningSessionProvider = scanningSessionProvider;
        this.genericDocumentRecognizerProvider = genericDocumentRecognizerProvider;
    }

    @Override
    public ViewModel get() {
        // The session is resolved before the recognizer because Java evaluates arguments left to
        // right; an exception from either one stops the module call.
        return provideGenericDocumentCameraViewModel(module, scanningSessionProvider.get(), genericDocumentRecognizerProvider.get());
    }

    public static GenericDocumentModule_ProvideGenericDocumentCameraViewModelFactory create(GenericDocumentModule module, Provider<GenericDocumentScanningSession> scanningSessionProvider, Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider) {
        return new GenericDocumentModule_ProvideGenericDocumentCameraViewModelFactory(module, scanningSessionProvider, genericDocumentRecognizerProvider);
    }

    /**
     * The module's ViewModel is null-checked, and a null becomes a NullPointerException.
     */
    public static ViewModel provideGenericDocumentCameraViewModel(GenericDocumentModule instance, GenericDocumentScanningSession scanningSession, GenericDocumentRecognizer genericDocumentRecognizer) {
        return Preconditions.<ViewModel>checkNotNull(instance.provideGenericDocumentCameraViewModel(scanningSession, genericDocumentRecognizer));
    }
}
