/*
 * Supplies one ResultRepository<Object> for generic documents by passing the full set of result
 * repositories to GenericDocumentModule and returning what it yields, null-checked. It mirrors the
 * check result repository factory, using the same set type with a different module method.
 */
package io.gallero.sdk.ui.di.modules;

import io.gallero.sdk.ui.result.ResultRepository;

import java.util.Set;

import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class GenericDocumentModule_ProvideGenericDocumentResultRepository$rtu_ui_bundle_releaseFactory implements Provider<ResultRepository<Object>> {
    private final GenericDocumentModule module;

    /**
     * Resolved on each get(); the factory keeps no reference to a set between calls.
     */
    private final Provider<Set<ResultRepository<Object>>> repositoriesProvider;

    public GenericDocumentModule_ProvideGenericDocumentResultRepository$rtu_ui_bundle_releaseFactory(GenericDocumentModule module, Provider<Set<ResultRepository<Object>>> repositoriesProvider) {
        this.module = module;
        this.repositoriesProvider = repositoriesProvider;
    }

    @Override
    public ResultRepository<Object> get() {
        return provideGenericDocumentResultRepository$rtu_ui_bundle_release(module, repositoriesProvider.get());
    }

    public static GenericDocumentModule_ProvideGenericDocumentResultRepository$rtu_ui_bundle_releaseFactory create(GenericDocumentModule module, Provider<Set<ResultRepository<Object>>> repositoriesProvider) {
        return new GenericDocumentModule_ProvideGenericDocumentResultRepository$rtu_ui_bundle_releaseFactory(module, repositoriesProvider);
    }

    /**
     * How the single repository is chosen from the set, and what happens when the set is empty, is
     * left to the module. Only a null result is caught here, as a NullPointerException.
     */
    public static ResultRepository<Object> provideGenericDocumentResultRepository$rtu_ui_bundle_release(GenericDocumentModule instance, Set<ResultRepository<Object>> repositories) {
        return Preconditions.<ResultRepository<Object>>checkNotNull(instance.provideGenericDocumentResultRepository$rtu_ui_bundle_release(repositories));
    }
}
