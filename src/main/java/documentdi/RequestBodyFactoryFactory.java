package documentdi;

import dagger.internal.Preconditions;
import ch.klara.ehealth.app.presentation.utils.FilesUtils;
import requestbody.RequestBodyFactory;

/** Hands out what DocumentModule.provideRequestBodyFactory provides, as Dagger generates it for that @Provides method. */
public final class RequestBodyFactoryFactory {
  private RequestBodyFactoryFactory() {
  }

  public static RequestBodyFactory create(DocumentModule module, FilesUtils filesUtils) {
    return Preconditions.checkNotNullFromProvides(module.provideRequestBodyFactory(filesUtils));
  }
}
