/*
 * Builds the NFC passport ViewModel from six dependencies: use cases for checking NFC state,
 * processing a tag and saving the passport image, a photo-save callback, an MrzRecognizer and an
 * IDispatchersProvider. The constructor stores the module and the six providers. get() reads one
 * value from each provider and passes them, with the module, to the static provide method, which
 * calls the module and throws NullPointerException if the module returns null. Nothing is cached,
 * so each get() repeats all six lookups.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.nfc.PassportPhotoSaveCallback;
import io.gallero.sdk.ui.view.nfc.interactor.CheckNfcStateUseCase;
import io.gallero.sdk.ui.view.nfc.interactor.ProcessNfcTagUseCase;
import io.gallero.sdk.ui.view.nfc.interactor.SaveNfcPassportImageUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;
import mrz.MrzRecognizer;

public final class NfcPassportModule_ProvideNfcPassportViewModelFactory implements Provider {
  private final NfcPassportModule module;

  private final Provider<CheckNfcStateUseCase> checkNfcStateUseCaseProvider;

  private final Provider<ProcessNfcTagUseCase> processNfcTagUseCaseProvider;

  private final Provider<SaveNfcPassportImageUseCase> saveNfcPassportImageUseCaseProvider;

  /**
   * The callback is passed to the module as is. This class does no null check on any dependency,
   * only on the ViewModel the module returns.
   */
  private final Provider<PassportPhotoSaveCallback> passportPhotoSaveCallbackProvider;

  /**
   * The field is named mrzScanner but typed MrzRecognizer. Its value goes to the module as the
   * fifth argument.
   */
  private final Provider<MrzRecognizer> mrzScannerProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  public NfcPassportModule_ProvideNfcPassportViewModelFactory(NfcPassportModule module,
      Provider<CheckNfcStateUseCase> checkNfcStateUseCaseProvider,
      Provider<ProcessNfcTagUseCase> processNfcTagUseCaseProvider,
      Provider<SaveNfcPassportImageUseCase> saveNfcPassportImageUseCaseProvider,
      Provider<PassportPhotoSaveCallback> passportPhotoSaveCallbackProvider,
      Provider<MrzRecognizer> mrzScannerProvider, Provider<IDispatchersProvider> dispatchersProvider) {
    this.module = module;
    this.checkNfcStateUseCaseProvider = checkNfcStateUseCaseProvider;
    this.processNfcTagUseCaseProvider = processNfcTagUseCaseProvider;
    this.saveNfcPassportImageUseCaseProvider = saveNfcPassportImageUseCaseProvider;
    this.passportPhotoSaveCallbackProvider = passportPhotoSaveCallbackProvider;
    this.mrzScannerProvider = mrzScannerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public ViewModel get() {
    // Arguments are evaluated left to right, so the providers are asked in field order, from the
    // NFC-state use case first to the dispatchers last. An exception from one of them stops the
    // later lookups, and no ViewModel is made.
    return provideNfcPassportViewModel(module, checkNfcStateUseCaseProvider.get(), processNfcTagUseCaseProvider.get(), saveNfcPassportImageUseCaseProvider.get(), passportPhotoSaveCallbackProvider.get(), mrzScannerProvider.get(), dispatchersProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor. Each parameter has its own type, so
   * a mismatched order fails to compile.
   */
  public static NfcPassportModule_ProvideNfcPassportViewModelFactory create(NfcPassportModule module,
      Provider<CheckNfcStateUseCase> checkNfcStateUseCaseProvider,
      Provider<ProcessNfcTagUseCase> processNfcTagUseCaseProvider,
      Provider<SaveNfcPassportImageUseCase> saveNfcPassportImageUseCaseProvider,
      Provider<PassportPhotoSaveCallback> passportPhotoSaveCallbackProvider,
      Provider<MrzRecognizer> mrzScannerProvider, Provider<IDispatchersProvider> dispatchersProvider) {
    return new NfcPassportModule_ProvideNfcPassportViewModelFactory(module, checkNfcStateUseCaseProvider, processNfcTagUseCaseProvider, saveNfcPassportImageUseCaseProvider, passportPhotoSaveCallbackProvider, mrzScannerProvider, dispatchersProvider);
  }

  public static ViewModel provideNfcPassportViewModel(NfcPassportModule instance,
      CheckNfcStateUseCase checkNfcStateUseCase, ProcessNfcTagUseCase processNfcTagUseCase,
      SaveNfcPassportImageUseCase saveNfcPassportImageUseCase, PassportPhotoSaveCallback passportPhotoSaveCallback,
      MrzRecognizer mrzScanner, IDispatchersProvider dispatchersProvider) {
    // Static form for callers that already hold the six values. Its parameter order matches get(),
    // and the module's result goes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideNfcPassportViewModel(checkNfcStateUseCase, processNfcTagUseCase, saveNfcPassportImageUseCase, passportPhotoSaveCallback, mrzScanner, dispatchersProvider));
  }
}
