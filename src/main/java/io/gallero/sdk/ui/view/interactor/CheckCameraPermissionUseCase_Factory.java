/*
 * Dagger factory that builds a new CheckCameraPermissionUseCase from its Context provider on every
 * get call and caches nothing. newInstance does the construction alone, so code that already holds
 * a Context can create the use case without a provider.
 */
package io.gallero.sdk.ui.view.interactor;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CheckCameraPermissionUseCase_Factory implements Factory<CheckCameraPermissionUseCase> {
  private final Provider<Context> contextProvider;

  public CheckCameraPermissionUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CheckCameraPermissionUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static CheckCameraPermissionUseCase_Factory create(Provider<Context> contextProvider) {
    return new CheckCameraPermissionUseCase_Factory(contextProvider);
  }

  public static CheckCameraPermissionUseCase newInstance(Context context) {
    return new CheckCameraPermissionUseCase(context);
  }
}
