package userdi;

import dagger.internal.Preconditions;
import user.UserRepository;

/** Hands out what UserModule.provideUserRepository provides, as Dagger generates it for that @Provides method. */
public final class UserRepositoryFactory {
  private UserRepositoryFactory() {
  }

  public static UserRepository create(UserModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideUserRepository());
  }
}
