package profiledi;

import dagger.internal.Preconditions;
import android.content.Context;
import ch.klara.ehealth.app.domain.usecase.nonepr.profile.SaveBitmapToLocalUseCase;

/** Hands out what ProfileModule.provideSaveBitmapToLocalUseCase provides, as Dagger generates it for that @Provides method. */
public final class SaveBitmapToLocalUseCaseFactory {
  private SaveBitmapToLocalUseCaseFactory() {
  }

  public static SaveBitmapToLocalUseCase create(ProfileModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideSaveBitmapToLocalUseCase(context));
  }
}
