/*
 * Supplies a single ResultRepository<Object> by handing the current set of result repositories to
 * CheckModule, which builds or picks the one returned. get() resolves the set from
 * repositoriesProvider on each call and routes it through the static provide method. There,
 * Preconditions.checkNotNull turns a null result from the module into a NullPointerException.
 */
package io.gallero.sdk.ui.di.modules;

import io.gallero.sdk.ui.result.ResultRepository;

import java.util.Set;

import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class CheckModule_ProvideCheckRecognizerResultRepository$rtu_ui_bundle_releaseFactory implements Provider<ResultRepository<Object>> {
    private final CheckModule module;

    /**
     * Asked afresh on each get(); whether the same set instance comes back between calls is up to
     * that provider, since this factory keeps no copy.
     */
    private final Provider<Set<ResultRepository<Object>>> repositoriesProvider;

    public CheckModule_ProvideCheckRecognizerResultRepository$rtu_ui_bundle_releaseFactory(CheckModule module, Provider<Set<ResultRepository<Object>>> repositoriesProvider) {
        this.module = module;
        this.repositoriesProvider = repositoriesProvider;
    }

    @Override
    public ResultRepository<Object> get() {
        return provideCheckRecognizerResultRepository$rtu_ui_bundle_release(module, repositoriesProvider.get());
    }

    public static CheckModule_ProvideCheckRecognizerResultRepository$rtu_ui_bundle_releaseFactory create(CheckModule module, Provider<Set<ResultRepository<Object>>> repositoriesProvider) {
        return new CheckModule_ProvideCheckRecognizerResultRepository$rtu_ui_bundle_releaseFactory(module, repositoriesProvider);
    }

    public static ResultRepository<Object> provideCheckRecognizerResultRepository$rtu_ui_bundle_release(CheckModule instance, Set<ResultRepository<Object>> repositories) {
        return Preconditions.<ResultRepository<Object>>checkNotNull(instance.provideCheckRecognizerResultRepository$rtu_ui_bundle_release(repositories));
    }
}
