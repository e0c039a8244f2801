/*
 * Builds the document scanner camera ViewModel from six collaborators: a ContourDetector, the four
 * draft page use cases and the dispatchers provider. Each dependency is held as a Provider and
 * resolved only when get() runs. The values then pass in a fixed order through the static provide
 * method to DocumentScannerModule, whose result is null-checked. The factory keeps no instance, so
 * each get() asks the module again.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.interactor.FilterDraftDocumentPageUseCase;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory implements Provider<ViewModel> {
    private final DocumentScannerModule module;

    private final Provider<ContourDetector> contourDetectorProvider;

    private final Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider;

    private final Provider<FilterDraftDocumentPageUseCase> filterDraftDocumentPageUseCaseProvider;

    private final Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider;

    private final Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider;

    /**
     * Resolved lazily like the other providers; nothing is fetched at construction time, so the
     * factory can be built before any of its dependencies have been produced.
     */
    private final Provider<IDispatchersProvider> dispatchersProvider;

    /**
     * Only stores the seven references; no provider is called and no argument is null-checked
     * here, so a missing dependency shows up on the first get().
     */
    public DocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory(DocumentScannerModule module, Provider<ContourDetector> contourDetectorProvider, Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider, Provider<FilterDraftDocumentPageUseCase> filterDraftDocumentPageUseCaseProvider, Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider, Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider, Provider<IDispatchersProvider> dispatchersProvider) {
        this.module = module;
        this.contourDetectorProvider = contourDetectorProvider;
        this.saveTakenPictureUseCaseProvider = saveTakenPictureUseCaseProvider;
        this.filterDraftDocumentPageUseCaseProvider = filterDraftDocumentPageUseCaseProvider;
        this.removeDraftPageUseCaseProvider = removeDraftPageUseCaseProvider;
        this.finalizePagesUseCaseProvider = finalizePagesUseCaseProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override
    public ViewModel get() {
        // Java evaluates the arguments left to right, so the providers are queried in declaration
        // order. If one throws, the later ones are not asked and the module method is never
        // reached.
        return provideDocumentScannerCameraViewModel(module, contourDetectorProvider.get(), saveTakenPictureUseCaseProvider.get(), filterDraftDocumentPageUseCaseProvider.get(), removeDraftPageUseCaseProvider.get(), finalizePagesUseCaseProvider.get(), dispatchersProvider.get());
    }

    public static DocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory create(DocumentScannerModule module, Provider<ContourDetector> contourDetectorProvider, Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider, Provider<FilterDraftDocumentPageUseCase> filterDraftDocumentPageUseCaseProvider, Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider, Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider, Provider<IDispatchersProvider> dispatchersProvider) {
        return new DocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory(module, contourDetectorProvider, saveTakenPictureUseCaseProvider, filterDraftDocumentPageUseCaseProvider, removeDraftPageUseCaseProvider, finalizePagesUseCaseProvider, dispatchersProvider);
    }

    /**
     * Static entry point for callers that already hold resolved dependencies. The parameter order
     * must match the module method exactly, and a null ViewModel from the module becomes a
     * NullPointerException.
     */
    public static ViewModel provideDocumentScannerCameraViewModel(DocumentScannerModule instance, ContourDetector contourDetector, SaveTakenPictureUseCase saveTakenPictureUseCase, FilterDraftDocumentPageUseCase filterDraftDocumentPageUseCase, RemoveDraftPageUseCase removeDraftPageUseCase, FinalizePagesUseCase finalizePagesUseCase, IDispatchersProvider dispatchersProvider) {
        return Preconditions.<ViewModel>checkNotNull(instance.provideDocumentScannerCameraViewModel(contourDetector, saveTakenPictureUseCase, filterDraftDocumentPageUseCase, removeDraftPageUseCase, finalizePagesUseCase, dispatchersProvider));
    }
}
