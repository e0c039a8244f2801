/*
 * Supplies a ResultStorage from ComponentModule's provideGenericDocumentStorage, either at once
 * through the static method or as a Provider that keeps the module.
 */
package app.di;

import io.gallero.sdk.ui.result.ResultStorage;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ReviewStorageFactory implements Provider<ResultStorage<Object>> {
    private final ComponentModule module;

    public ReviewStorageFactory(ComponentModule module) {
        this.module = module;
    }

    public static ReviewStorageFactory create(ComponentModule module) {
        return new ReviewStorageFactory(module);
    }

    public static ResultStorage<Object> provideGenericDocumentStorage(ComponentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideGenericDocumentStorage());
    }

    @Override
    public ResultStorage<Object> get() {
        // Calls the module again on every get(), with no caching here; a null storage throws
        // NullPointerException.
        return provideGenericDocumentStorage(module);
    }
}
