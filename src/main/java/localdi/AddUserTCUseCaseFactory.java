package localdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.AddUserTCUseCase;
import noneprrepository.NonEprRepository;

/** Hands out what LocalModule.provideAddUserTCUseCase provides, as Dagger generates it for that @Provides method. */
public final class AddUserTCUseCaseFactory {
  private AddUserTCUseCaseFactory() {
  }

  public static AddUserTCUseCase create(LocalModule module, NonEprRepository nonEprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideAddUserTCUseCase(nonEprRepository));
  }
}
