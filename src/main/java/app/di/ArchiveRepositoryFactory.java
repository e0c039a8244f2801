/*
 * Static factory that hands a set of result storages to ComponentModule's
 * provideLicensePlateResultRepository and returns the repository, throwing NullPointerException if
 * the module returns null.
 */
package app.di;

import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.result.ResultStorage;
import dagger.internal.Preconditions;

import java.util.Set;

public final class ArchiveRepositoryFactory {
    public static ResultRepository<Object> create(ComponentModule instance, Set<ResultStorage<Object>> resultStorages) {
        return Preconditions.checkNotNullFromProvides(instance.provideLicensePlateResultRepository(resultStorages));
    }
}
