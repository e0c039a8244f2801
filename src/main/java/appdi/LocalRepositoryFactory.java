package appdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.repository.nonepr.database.NonEPRDatabase;
import localrepository.NonEprLocalRepository;
import session.EHealthAppSession;

/** Hands out what EHealthModule.provideLocalRepository provides, as Dagger generates it for that @Provides method. */
public final class LocalRepositoryFactory {
  private LocalRepositoryFactory() {
  }

  public static NonEprLocalRepository create(EHealthModule module, NonEPRDatabase nonEPRDatabase, EHealthAppSession eHealthAppSession) {
    return Preconditions.checkNotNullFromProvides(module.provideLocalRepository(nonEPRDatabase, eHealthAppSession));
  }
}
