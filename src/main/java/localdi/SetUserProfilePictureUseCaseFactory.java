/*
 * Builds the profile-picture use case by passing the repository and file helper straight to the
 * module's provider method.
 */
package localdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.SetUserProfilePictureUseCase;
import ch.klara.ehealth.app.presentation.utils.FilesUtils;
import noneprrepository.NonEprRepository;

/** Hands out what LocalModule.provideSetUserProfilePictureUseCase provides, as Dagger generates it for that @Provides method. */
public final class SetUserProfilePictureUseCaseFactory {
  /**
   * Private, so the class is never instantiated; only the static create is used.
   */
  private SetUserProfilePictureUseCaseFactory() {
  }

  public static SetUserProfilePictureUseCase create(LocalModule module, NonEprRepository nonEprRepository, FilesUtils filesUtils) {
    // A null from the provider method throws a NullPointerException here, so callers never get
    // null.
    return Preconditions.checkNotNullFromProvides(module.provideSetUserProfilePictureUseCase(nonEprRepository, filesUtils));
  }
}
