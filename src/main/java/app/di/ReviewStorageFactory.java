package app.di;

import io.gallero.sdk.ui.result.ResultStorage;
import util.Checks;
import inject.Provider;

/**
 * Provider of the ResultStorage<Object> from provideGenericDocumentStorage. Each get() asks the
 * module again.
 */
public final class ReviewStorageFactory implements Provider<ResultStorage<Object>> {
    private final ComponentModule module;

    public ReviewStorageFactory(ComponentModule module) {
        this.module = module;
    }

    public static ReviewStorageFactory create(ComponentModule module) {
        return new ReviewStorageFactory(module);
    }

    public static ResultStorage<Object> provideGenericDocumentStorage(ComponentModule instance) {
        return Checks.check(instance.provideGenericDocumentStorage());
    }

    @Override
    public ResultStorage<Object> get() {
        return provideGenericDocumentStorage(module);
    }
}
