package profiledi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.data.api.nonepr.ProfileAPI;
import profile.ProfileRepository;
import user.UserRepository;

/** Hands out what ProfileModule.provideProfileRepository provides, as Dagger generates it for that @Provides method. */
public final class ProfileRepositoryFactory {
  private ProfileRepositoryFactory() {
  }

  public static ProfileRepository create(ProfileModule module, ProfileAPI profileAPI, UserRepository userRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideProfileRepository(profileAPI, userRepository));
  }
}
