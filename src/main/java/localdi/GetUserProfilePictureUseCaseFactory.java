/*
 * Builds the GetUserProfilePictureUseCase by calling the module's provider with the repository and
 * FilesUtils in that order, then passing the result through checkNotNullFromProvides, which throws
 * if the provider returned null.
 */
package localdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetUserProfilePictureUseCase;
import ch.klara.ehealth.app.presentation.utils.FilesUtils;
import noneprrepository.NonEprRepository;

/** Hands out what LocalModule.provideGetUserProfilePictureUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetUserProfilePictureUseCaseFactory {
  /**
   * Only the static create is used, so no instance is ever made.
   */
  private GetUserProfilePictureUseCaseFactory() {
  }

  public static GetUserProfilePictureUseCase create(LocalModule module, NonEprRepository nonEprRepository, FilesUtils filesUtils) {
    return Preconditions.checkNotNullFromProvides(module.provideGetUserProfilePictureUseCase(nonEprRepository, filesUtils));
  }
}
