package io.gallero.sdk.ui.view.barcode;

import androidx.lifecycle.ViewModelProvider;

/** Sets the view model factory of the barcode screens (BaseBarcodeScannerActivity), as their components inject it. */
public final class BaseBarcodeScannerActivity_MembersInjector {
  private BaseBarcodeScannerActivity_MembersInjector() {
  }

  public static void injectFactory(BaseBarcodeScannerActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
