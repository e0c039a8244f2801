package profiledi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.profile.UpdateProfileUseCase;
import noneprrepository.NonEprRepository;

/** Hands out what ProfileModule.provideUpdateProfileUseCase provides, as Dagger generates it for that @Provides method. */
public final class UpdateProfileUseCaseFactory {
  private UpdateProfileUseCaseFactory() {
  }

  public static UpdateProfileUseCase create(ProfileModule module, NonEprRepository nonEprRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideUpdateProfileUseCase(nonEprRepository));
  }
}
