/*
 * Adapts ComponentModule.provideOcrSettings to a Provider; get() asks the module each time and
 * rejects null with NullPointerException, and AppComponent caches it via DoubleCheck.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import dagger.internal.Provider;
import ocr.OcrSettings;

public final class SettingsFactory implements Provider {
  private final ComponentModule module;

  public SettingsFactory(ComponentModule module) {
    this.module = module;
  }

  public static SettingsFactory create(ComponentModule module) {
    return new SettingsFactory(module);
  }

  public static OcrSettings provideSettings(ComponentModule instance) {
    return checkNotNullFromProvides(instance.provideOcrSettings());
  }

  @Override
  public OcrSettings get() {
    return provideSettings(module);
  }
}
