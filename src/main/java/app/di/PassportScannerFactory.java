package app.di;

import static injectsupport.ProvisionChecks.checkNotNull;

import inject.InstanceProvider;
import passport.PassportNfcReader;

/**
 * Supplies the PassportNfcReader through ComponentModule.provideCoreModule, which takes no
 * arguments. AppComponent wraps it behind passportNfcScanner().
 */
public final class PassportScannerFactory implements InstanceProvider {
  private final ComponentModule module;

  public PassportScannerFactory(ComponentModule module) {
    this.module = module;
  }

  public static PassportScannerFactory create(ComponentModule module) {
    return new PassportScannerFactory(module);
  }

  public static PassportNfcReader providePassportScanner(ComponentModule instance) {
    return checkNotNull(instance.provideCoreModule());
  }

  @Override
  public PassportNfcReader get() {
    return providePassportScanner(module);
  }
}
