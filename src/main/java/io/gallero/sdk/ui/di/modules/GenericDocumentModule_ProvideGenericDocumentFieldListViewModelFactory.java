/*
 * Supplies the generic document field list ViewModel from a scanning session and a
 * ResultRepository<Object>. Both providers are asked on each get(), and their values go to
 * GenericDocumentModule, whose result is null-checked. The generic document result repository
 * factory in this package is a Provider<ResultRepository<Object>>, so it fits
 * resultRepositoryProvider.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentScanningSession;

import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class GenericDocumentModule_ProvideGenericDocumentFieldListViewModelFactory implements Provider<ViewModel> {
    private final GenericDocumentModule module;

    /**
     * The field list shares a session with the camera ViewModel only if this provider returns the
     * same instance to both.
     */
    private final Provider<GenericDocumentScanningSession> scanningSessionProvider;

    private final Provider<ResultRepository<Object>> resultRepositoryProvider;

    public GenericDocumentModule_ProvideGenericDocumentFieldListViewModelFactory(GenericDocumentModule module, Provider<GenericDocumentScanningSession> scanningSessionProvider, Provider<ResultRepository<Object>> resultRepositoryProvider) {
        this.module = module;
        this.scanningSessionProvider = scanningSessionProvider;
        this.resultRepositoryProvider = resultRepositoryProvider;
    }

    @Override
    public ViewModel get() {
        return provideGenericDocumentFieldListViewModel(module, scanningSessionProvider.get(), resultRepositoryProvider.get());
    }

    public static GenericDocumentModule_ProvideGenericDocumentFieldListViewModelFactory create(GenericDocumentModule module, Provider<GenericDocumentScanningSession> scanningSessionProvider, Provider<ResultRepository<Object>> resultRepositoryProvider) {
        return new GenericDocumentModule_ProvideGenericDocumentFieldListViewModelFactory(module, scanningSessionProvider, resultRepositoryProvider);
    }

    /**
     * Static form for callers holding resolved values; the parameter order, session then
     * repository, must match the module method.
     */
    public static ViewModel provideGenericDocumentFieldListViewModel(GenericDocumentModule instance, GenericDocumentScanningSession scanningSession, ResultRepository<Object> resultRepository) {
        return Preconditions.<ViewModel>checkNotNull(instance.provideGenericDocumentFieldListViewModel(scanningSession, resultRepository));
    }
}
