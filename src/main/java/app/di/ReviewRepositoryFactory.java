/*
 * Static factory handing a set of result storages to ComponentModule's
 * provideGenericDocumentRepository and returning the repository, throwing NullPointerException if
 * the module returns null.
 */
package app.di;

import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.result.ResultStorage;
import dagger.internal.Preconditions;

import java.util.Set;

public final class ReviewRepositoryFactory {
    public static ResultRepository<Object> create(ComponentModule instance, Set<ResultStorage<Object>> resultStorages) {
        return Preconditions.checkNotNullFromProvides(instance.provideGenericDocumentRepository(resultStorages));
    }
}
