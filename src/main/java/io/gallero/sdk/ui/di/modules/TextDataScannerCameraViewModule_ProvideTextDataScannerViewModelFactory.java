/*
 * Builds the text-data scanner ViewModel from a GenericTextRecognizer. get() takes the recognizer
 * from its provider and passes it, with the module, to the static provide method. The module
 * creates the ViewModel, and a null result stops there with a NullPointerException.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import io.gallero.textrecognition.GenericTextRecognizer;

import dagger.internal.Preconditions;

import javax.inject.Provider;
public final class TextDataScannerCameraViewModule_ProvideTextDataScannerViewModelFactory implements Provider {
  private final TextDataScannerCameraViewModule module;

  /**
   * This is the only dependency, and it is asked for once per get(). Any reuse of one recognizer
   * across ViewModels therefore depends on this provider.
   */
  private final Provider<GenericTextRecognizer> genericTextRecognizerProvider;

  public TextDataScannerCameraViewModule_ProvideTextDataScannerViewModelFactory(
      TextDataScannerCameraViewModule module,
      Provider<GenericTextRecognizer> genericTextRecognizerProvider) {
    this.module = module;
    this.genericTextRecognizerProvider = genericTextRecognizerProvider;
  }

  @Override
  public ViewModel get() {
    return provideTextDataScannerViewModel(module, genericTextRecognizerProvider.get());
  }

  public static TextDataScannerCameraViewModule_ProvideTextDataScannerViewModelFactory create(
      TextDataScannerCameraViewModule module,
      Provider<GenericTextRecognizer> genericTextRecognizerProvider) {
    // Stores the arguments as given, with no null checks.
    return new TextDataScannerCameraViewModule_ProvideTextDataScannerViewModelFactory(module, genericTextRecognizerProvider);
  }

  public static ViewModel provideTextDataScannerViewModel(TextDataScannerCameraViewModule instance,
      GenericTextRecognizer textRecognizer) {
    // The value arrives here as textRecognizer but comes from genericTextRecognizerProvider in
    // get(). The module's result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideTextDataScannerViewModel(textRecognizer));
  }
}
