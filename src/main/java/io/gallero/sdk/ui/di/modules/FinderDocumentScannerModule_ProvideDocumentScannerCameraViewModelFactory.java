/*
 * Builds the document scanner camera ViewModel for Dagger by taking six dependencies from their
 * providers and passing them, with the module, to the module's own provide method. get() is the
 * runtime path. create() builds the factory from the module and the providers. The static provide
 * method can also be called directly with ready-made dependencies. Every result goes through a
 * non-null check, so a module method that returns null fails here instead of later.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.interactor.FilterDraftDocumentPageUseCase;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FinderDocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory implements Factory<ViewModel> {

    private final FinderDocumentScannerModule module;
    /**
     * The providers are declared without a type argument, so get() casts each value it takes from
     * them; a provider that returns another type fails at that cast with ClassCastException.
     */
    private final Provider contourDetectorProvider;
    private final Provider saveTakenPictureUseCaseProvider;

    private final Provider filterDraftDocumentPageUseCaseProvider;
    private final Provider removeDraftPageUseCaseProvider;
    private final Provider finalizePagesUseCaseProvider;
    private final Provider dispatchersProvider;

    /**
     * Stores the module and the providers as given, without null checks, so a null reference fails
     * only on the first get().
     */
    public FinderDocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory(
            FinderDocumentScannerModule module, Provider contourDetectorProvider,
            Provider saveTakenPictureUseCaseProvider,
            Provider filterDraftDocumentPageUseCaseProvider,
            Provider removeDraftPageUseCaseProvider,
            Provider finalizePagesUseCaseProvider,
            Provider dispatchersProvider) {
        this.module = module;
        this.contourDetectorProvider = contourDetectorProvider;
        this.saveTakenPictureUseCaseProvider = saveTakenPictureUseCaseProvider;
        this.filterDraftDocumentPageUseCaseProvider = filterDraftDocumentPageUseCaseProvider;
        this.removeDraftPageUseCaseProvider = removeDraftPageUseCaseProvider;
        this.finalizePagesUseCaseProvider = finalizePagesUseCaseProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    /**
     * Queries every provider once per call, in parameter order, so each request can receive new or
     * shared dependencies depending on how each provider is scoped. It then delegates to the
     * static provide method.
     */
    @Override
    public ViewModel get() {
        return provideDocumentScannerCameraViewModel(module, (ContourDetector) contourDetectorProvider.get(),
                (SaveTakenPictureUseCase) saveTakenPictureUseCaseProvider.get(),
                (FilterDraftDocumentPageUseCase) filterDraftDocumentPageUseCaseProvider.get(),
                (RemoveDraftPageUseCase) removeDraftPageUseCaseProvider.get(),
                (FinalizePagesUseCase) finalizePagesUseCaseProvider.get(),
                (IDispatchersProvider) dispatchersProvider.get());
    }

    /**
     * Static entry point used in place of the constructor. It only stores the references and
     * queries no provider, so dependencies are resolved on the first get().
     */
    public static FinderDocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory create(
            FinderDocumentScannerModule module, Provider contourDetectorProvider,
            Provider saveTakenPictureUseCaseProvider,
            Provider filterDraftDocumentPageUseCaseProvider,
            Provider removeDraftPageUseCaseProvider,
            Provider finalizePagesUseCaseProvider,
            Provider dispatchersProvider) {
        return new FinderDocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory(module, contourDetectorProvider,
                saveTakenPictureUseCaseProvider, filterDraftDocumentPageUseCaseProvider, removeDraftPageUseCaseProvider,
                finalizePagesUseCaseProvider, dispatchersProvider);
    }

    public static ViewModel provideDocumentScannerCameraViewModel(FinderDocumentScannerModule module, ContourDetector contourDetector,
                                                           SaveTakenPictureUseCase saveTakenPictureUseCase,
                                                           FilterDraftDocumentPageUseCase filterDraftDocumentPageUseCase,
                                                           RemoveDraftPageUseCase removeDraftPageUseCase,
                                                           FinalizePagesUseCase finalizePagesUseCase,
                                                           IDispatchersProvider dispatchersProvider) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null;
        // otherwise it returns the same ViewModel unchanged.
        return Preconditions.checkNotNullFromProvides(module.provideDocumentScannerCameraViewModel(contourDetector,
                saveTakenPictureUseCase,
                filterDraftDocumentPageUseCase,
                removeDraftPageUseCase,
                finalizePagesUseCase,
                dispatchersProvider));
    }
}
