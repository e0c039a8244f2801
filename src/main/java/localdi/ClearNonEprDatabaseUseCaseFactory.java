package localdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.repository.nonepr.database.NonEPRDatabase;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.ClearNonEprDatabaseUseCase;

/** Hands out what LocalModule.provideClearNonEprDatabaseUseCase provides, as Dagger generates it for that @Provides method. */
public final class ClearNonEprDatabaseUseCaseFactory {
  private ClearNonEprDatabaseUseCaseFactory() {
  }

  public static ClearNonEprDatabaseUseCase create(LocalModule module, NonEPRDatabase nonEPRDatabase) {
    return Preconditions.checkNotNullFromProvides(module.provideClearNonEprDatabaseUseCase(nonEPRDatabase));
  }
}
