/*
 * Provider that builds a new CheckNfcStateUseCase on every get() from the context given by its
 * context provider. newInstance performs the same construction for callers that already hold a
 * Context.
 */
package io.gallero.sdk.ui.view.nfc.interactor;

import android.content.Context;

import javax.inject.Provider;

public final class CheckNfcStateUseCase_Factory implements Provider<CheckNfcStateUseCase> {
  private final Provider<Context> contextProvider;

  public CheckNfcStateUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CheckNfcStateUseCase_Factory create(Provider<Context> contextProvider) {
    return new CheckNfcStateUseCase_Factory(contextProvider);
  }

  public static CheckNfcStateUseCase newInstance(Context context) {
    return new CheckNfcStateUseCase(context);
  }

  @Override
  public CheckNfcStateUseCase get() {
    return newInstance(contextProvider.get());
  }
}
