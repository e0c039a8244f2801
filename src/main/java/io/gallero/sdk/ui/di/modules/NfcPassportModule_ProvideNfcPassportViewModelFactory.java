package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.nfc.PassportPhotoSaveCallback;
import io.gallero.sdk.ui.view.nfc.interactor.CheckNfcStateUseCase;
import io.gallero.sdk.ui.view.nfc.interactor.ProcessNfcTagUseCase;
import io.gallero.sdk.ui.view.nfc.interactor.SaveNfcPassportImageUseCase;

import lc.e_2;

import ye.a_2;

import mrz.MrzRecognizer;

/**
 * Supplies the NFC passport ViewModel from three use cases, the photo save callback, an MRZ
 * recognizer and dispatchers.
 */
public final class NfcPassportModule_ProvideNfcPassportViewModelFactory implements a_2 {
  private final NfcPassportModule module;

  private final a_2<CheckNfcStateUseCase> checkNfcStateUseCaseProvider;

  private final a_2<ProcessNfcTagUseCase> processNfcTagUseCaseProvider;

  private final a_2<SaveNfcPassportImageUseCase> saveNfcPassportImageUseCaseProvider;

  private final a_2<PassportPhotoSaveCallback> passportPhotoSaveCallbackProvider;

  private final a_2<MrzRecognizer> mrzScannerProvider;

  private final a_2<IDispatchersProvider> dispatchersProvider;

  public NfcPassportModule_ProvideNfcPassportViewModelFactory(NfcPassportModule module,
      a_2<CheckNfcStateUseCase> checkNfcStateUseCaseProvider,
      a_2<ProcessNfcTagUseCase> processNfcTagUseCaseProvider,
      a_2<SaveNfcPassportImageUseCase> saveNfcPassportImageUseCaseProvider,
      a_2<PassportPhotoSaveCallback> passportPhotoSaveCallbackProvider,
      a_2<MrzRecognizer> mrzScannerProvider, a_2<IDispatchersProvider> dispatchersProvider) {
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
    // All six providers are resolved on every call, in argument order, before the module method
    // runs. A provider that throws stops the call before any later provider is touched.
    return provideNfcPassportViewModel(module, checkNfcStateUseCaseProvider.get(), processNfcTagUseCaseProvider.get(), saveNfcPassportImageUseCaseProvider.get(), passportPhotoSaveCallbackProvider.get(), mrzScannerProvider.get(), dispatchersProvider.get());
  }

  public static NfcPassportModule_ProvideNfcPassportViewModelFactory create(NfcPassportModule module,
      a_2<CheckNfcStateUseCase> checkNfcStateUseCaseProvider,
      a_2<ProcessNfcTagUseCase> processNfcTagUseCaseProvider,
      a_2<SaveNfcPassportImageUseCase> saveNfcPassportImageUseCaseProvider,
      a_2<PassportPhotoSaveCallback> passportPhotoSaveCallbackProvider,
      a_2<MrzRecognizer> mrzScannerProvider, a_2<IDispatchersProvider> dispatchersProvider) {
    return new NfcPassportModule_ProvideNfcPassportViewModelFactory(module, checkNfcStateUseCaseProvider, processNfcTagUseCaseProvider, saveNfcPassportImageUseCaseProvider, passportPhotoSaveCallbackProvider, mrzScannerProvider, dispatchersProvider);
  }

  public static ViewModel provideNfcPassportViewModel(NfcPassportModule instance,
      CheckNfcStateUseCase checkNfcStateUseCase, ProcessNfcTagUseCase processNfcTagUseCase,
      SaveNfcPassportImageUseCase saveNfcPassportImageUseCase, PassportPhotoSaveCallback passportPhotoSaveCallback,
      MrzRecognizer mrzScanner, IDispatchersProvider dispatchersProvider) {
    // Static form for callers that already hold the six values. Its parameter order matches get(),
    // and the module's result goes through e_2.e.
    return e_2.e(instance.provideNfcPassportViewModel(checkNfcStateUseCase, processNfcTagUseCase, saveNfcPassportImageUseCase, passportPhotoSaveCallback, mrzScanner, dispatchersProvider));
  }
}
