/*
 * Builds the GetMeDataUseCase from the NonEprRepository, EprRepository and session through the
 * module's provider, then checkNotNullFromProvides throws if that provider returned null.
 */
package medatadi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetMeDataUseCase;
import eprrepository.EprRepository;
import noneprrepository.NonEprRepository;
import session.EHealthAppSession;

/** Hands out what MeDataModule.provideGetMeDataUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetMeDataUseCaseFactory {
  private GetMeDataUseCaseFactory() {
  }

  /**
   * Parameters follow provideGetMeDataUseCase in order, so changing that signature means this
   * method must change with it.
   */
  public static GetMeDataUseCase create(MeDataModule module, NonEprRepository nonEprRepository, EprRepository eprRepository, EHealthAppSession eHealthAppSession) {
    return Preconditions.checkNotNullFromProvides(module.provideGetMeDataUseCase(nonEprRepository, eprRepository, eHealthAppSession));
  }
}
