/*
 * Supplies a ResultStorage from ComponentModule's provideLicensePlateResultStorage, either at once
 * through the static method or as a Provider that keeps the module and calls it on each get().
 */
package app.di;

import io.gallero.sdk.ui.result.ResultStorage;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ArchiveStorageFactory implements Provider<ResultStorage<Object>> {
    private final ComponentModule module;

    public ArchiveStorageFactory(ComponentModule module) {
        this.module = module;
    }

    public static ArchiveStorageFactory create(ComponentModule module) {
        return new ArchiveStorageFactory(module);
    }

    /**
     * A null result from the module is rejected with a NullPointerException, so callers never
     * receive null.
     */
    public static ResultStorage<Object> provideLicensePlateResultStorage(ComponentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideLicensePlateResultStorage());
    }

    @Override
    public ResultStorage<Object> get() {
        return provideLicensePlateResultStorage(module);
    }
}
