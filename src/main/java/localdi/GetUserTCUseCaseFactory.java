package localdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetUserTCUseCase;
import noneprrepository.NonEprRepository;

/** Hands out what LocalModule.provideGetUserTCUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetUserTCUseCaseFactory {
  private GetUserTCUseCaseFactory() {
  }

  public static GetUserTCUseCase create(LocalModule module, NonEprRepository nonEprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideGetUserTCUseCase(nonEprRepository));
  }
}
