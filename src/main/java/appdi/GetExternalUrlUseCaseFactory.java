package appdi;

import dagger.internal.Preconditions;
import android.content.Context;
import usecase.GetExternalUrlUseCase;

/** Hands out what EHealthModule.provideGetExternalUrlUseCase provides, as Dagger generates it for that @Provides method. */
public final class GetExternalUrlUseCaseFactory {
  private GetExternalUrlUseCaseFactory() {
  }

  public static GetExternalUrlUseCase create(EHealthModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideGetExternalUrlUseCase(context));
  }
}
