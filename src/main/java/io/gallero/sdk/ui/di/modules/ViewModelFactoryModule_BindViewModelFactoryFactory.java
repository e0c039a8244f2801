package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import lc.e_2;

import ye.a_2;

/**
 * Supplies the ViewModelProvider.Factory, built by the module from a map of ViewModel class to
 * provider.
 */
public final class ViewModelFactoryModule_BindViewModelFactoryFactory implements a_2 {
  private final ViewModelFactoryModule module;

  private final a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> providersProvider;

  public ViewModelFactoryModule_BindViewModelFactoryFactory(ViewModelFactoryModule module,
      a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> providersProvider) {
    this.module = module;
    this.providersProvider = providersProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The map is obtained from its provider only when get() runs, not when this factory is
    // created. What happens for a class absent from the map rests with the module.
    return bindViewModelFactory(module, providersProvider.get());
  }

  public static ViewModelProvider.Factory bindViewModelFactory(ViewModelFactoryModule instance,
      Map<Class<? extends ViewModel>, a_2<ViewModel>> providers) {
    return e_2.e(instance.bindViewModelFactory(providers));
  }

  public static ViewModelFactoryModule_BindViewModelFactoryFactory create(
      ViewModelFactoryModule module,
      a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> providersProvider) {
    return new ViewModelFactoryModule_BindViewModelFactoryFactory(module, providersProvider);
  }
}
