/*
 * Adapts ComponentModule.providePassportNfcReader to a Provider; get() asks the module each time
 * and throws NullPointerException on null, and AppComponent caches the reader via DoubleCheck, so
 * passportNfcScanner() returns one object.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import dagger.internal.Provider;
import passport.PassportNfcReader;

public final class PassportScannerFactory implements Provider {
  private final ComponentModule module;

  public PassportScannerFactory(ComponentModule module) {
    this.module = module;
  }

  public static PassportScannerFactory create(ComponentModule module) {
    return new PassportScannerFactory(module);
  }

  public static PassportNfcReader providePassportScanner(ComponentModule instance) {
    return checkNotNullFromProvides(instance.providePassportNfcReader());
  }

  @Override
  public PassportNfcReader get() {
    return providePassportScanner(module);
  }
}
