/*
 * Supplies a ResultStorage from ComponentModule's provideResultStorage, either at once through the
 * static method or as a Provider that keeps the module.
 */
package app.di;

import io.gallero.sdk.ui.result.ResultStorage;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ResultStorageFactory implements Provider<ResultStorage<Object>> {
    private final ComponentModule module;

    public ResultStorageFactory(ComponentModule module) {
        this.module = module;
    }

    public static ResultStorageFactory create(ComponentModule module) {
        return new ResultStorageFactory(module);
    }

    public static ResultStorage<Object> provideResultStorage(ComponentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideResultStorage());
    }

    @Override
    public ResultStorage<Object> get() {
        // Calls the module again on every get(), with no caching here; a null storage throws
        // NullPointerException.
        return provideResultStorage(module);
    }
}
