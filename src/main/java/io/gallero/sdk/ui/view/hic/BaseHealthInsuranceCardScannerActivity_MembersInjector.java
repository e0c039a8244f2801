/*
 * Has one static method, which writes the factory field of a given activity; the private
 * constructor prevents instances of the holder itself.
 */
package io.gallero.sdk.ui.view.hic;

import androidx.lifecycle.ViewModelProvider;

/** Injects into BaseHealthInsuranceCardScannerActivity its view model factory. */
public final class BaseHealthInsuranceCardScannerActivity_MembersInjector {
  private BaseHealthInsuranceCardScannerActivity_MembersInjector() {
  }

  public static void injectFactory(BaseHealthInsuranceCardScannerActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
