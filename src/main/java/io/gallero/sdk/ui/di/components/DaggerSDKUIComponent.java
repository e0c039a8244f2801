package io.gallero.sdk.ui.di.components;

import app.check.frame.FrameCheckRecognizer;

import android.app.Application;
import android.content.Context;

import app.page.BarcodeImageStorage;
import storage.DraftPageFileStorage;
import app.page.DraftToMainMover;
import app.page.NfcPassportStorage;
import app.page.PageImageManager;
import app.page.PageStorage;
import storage.PageStorageProcessor;
import app.page.PageStorageSettings;

import app.di.SdkComponent;

import fileio.FileIOProcessor;
import fileio.ImageFileIOProcessor;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sap.SapManager;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.process.ImageProcessor;
import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.result.ResultRepository;

import java.util.Set;

import lc.Preconditions;

import processing.DraftPageProcessor;
import processing.PageProcessor;

import barcode.BarcodeDetector;

import app.blob.BlobManager;

import cleanup.Cleaner;

import ehic.EhicRecognizer;

import genericdocument.GenericDocumentRecognizer;

import io.gallero.textrecognition.GenericTextRecognizer;

import app.licenseplate.LicensePlateScanner;

import app.brariren.McRecognizer;

import mrz.MrzRecognizer;

import passport.PassportNfcReader;

/**
 * Adapts an SdkComponent to the SDKUIComponent interface. Each method forwards to the same-named
 * method on sdkComponent and passes the result through Preconditions.d. Nothing is cached in this
 * class, so every call goes back to sdkComponent, and any sharing of instances between callers
 * depends on it alone.
 */
public final class DaggerSDKUIComponent implements SDKUIComponent {
  private final DaggerSDKUIComponent sDKUIComponent = this;

  private final SdkComponent sdkComponent;

  /**
   * Private; instances come only from Builder.build(), which checks sdkComponent before
   * constructing.
   */
  private DaggerSDKUIComponent(SdkComponent sdkComponentParam) {
    this.sdkComponent = sdkComponentParam;
  }

  public static Builder builder() {
    return new DaggerSDKUIComponent.Builder();
  }

  @Override
  public Application provideApplication() {
    return Preconditions.d(sdkComponent.provideApplication());
  }

  @Override
  public Context provideContext() {
    return Preconditions.d(sdkComponent.provideContext());
  }

  @Override
  public PageImageManager pageFileStorage() {
    return Preconditions.d(sdkComponent.pageFileStorage());
  }

  @Override
  public DraftPageFileStorage draftPageFileStorage() {
    return Preconditions.d(sdkComponent.draftPageFileStorage());
  }

  @Override
  public PageStorage pageStorage() {
    return Preconditions.d(sdkComponent.pageStorage());
  }

  @Override
  public PageStorageProcessor pageStorageProcessor() {
    return Preconditions.d(sdkComponent.pageStorageProcessor());
  }

  @Override
  public PageProcessor pageProcessor() {
    return Preconditions.d(sdkComponent.pageProcessor());
  }

  @Override
  public FileIOProcessor fileIOProcessor() {
    return Preconditions.d(sdkComponent.fileIOProcessor());
  }

  @Override
  public BlobManager blobManager() {
    return Preconditions.d(sdkComponent.blobManager());
  }

  @Override
  public Cleaner provideCleaner() {
    return Preconditions.d(sdkComponent.provideCleaner());
  }

  @Override
  public DraftPageProcessor draftPageProcessor() {
    return Preconditions.d(sdkComponent.draftPageProcessor());
  }

  @Override
  public DraftToMainMover draftPageStorageProcessor() {
    return Preconditions.d(sdkComponent.draftPageStorageProcessor());
  }

  @Override
  public SapManager sapManager() {
    return Preconditions.d(sdkComponent.sapManager());
  }

  @Override
  public ImageProcessor imageProcessor() {
    return Preconditions.d(sdkComponent.imageProcessor());
  }

  @Override
  public ImageFileIOProcessor imageFileIOProcessor() {
    return Preconditions.d(sdkComponent.imageFileIOProcessor());
  }

  @Override
  public PageStorageSettings pageStorageSettings() {
    return Preconditions.d(sdkComponent.pageStorageSettings());
  }

  @Override
  public MrzRecognizer mrzScanner() {
    return Preconditions.d(sdkComponent.mrzScanner());
  }

  @Override
  public EhicRecognizer ehicScanner() {
    return Preconditions.d(sdkComponent.ehicScanner());
  }

  @Override
  public McRecognizer mcScanner() {
    return Preconditions.d(sdkComponent.mcScanner());
  }

  @Override
  public PassportNfcReader passportNfcScanner() {
    return Preconditions.d(sdkComponent.passportNfcScanner());
  }

  @Override
  public BarcodeImageStorage barcodeFileStorage() {
    return Preconditions.d(sdkComponent.barcodeFileStorage());
  }

  @Override
  public GenericTextRecognizer genericTextRecognizer() {
    return Preconditions.d(sdkComponent.genericTextRecognizer());
  }

  @Override
  public FrameCheckRecognizer checkRecognizer() {
    return Preconditions.d(sdkComponent.checkRecognizer());
  }

  /**
   * Returns the set as sdkComponent supplies it; this class neither adds nor removes repositories.
   */
  @Override
  public Set<ResultRepository<Object>> resultRepositories() {
    return Preconditions.d(sdkComponent.resultRepositories());
  }

  @Override
  public NfcPassportStorage nfcPassportFileStorage() {
    return Preconditions.d(sdkComponent.nfcPassportFileStorage());
  }

  @Override
  public BarcodeDetector barcodeDetector() {
    return Preconditions.d(sdkComponent.barcodeDetector());
  }

  @Override
  public ContourDetector contourDetector() {
    return Preconditions.d(sdkComponent.contourDetector());
  }

  @Override
  public MultipleObjectsDetector multipleObjectsDetector() {
    return Preconditions.d(sdkComponent.multipleObjectsDetector());
  }

  /**
   * Read by the NFC and text-data components on every injection, so a change in what sdkComponent
   * returns here reaches the next injected screen.
   */
  @Override
  public CameraUiSettings cameraUiSettings() {
    return Preconditions.d(sdkComponent.cameraUiSettings());
  }

  @Override
  public LicensePlateScanner licensePlateScanner() {
    return Preconditions.d(sdkComponent.licensePlateScanner());
  }

  @Override
  public GenericDocumentRecognizer genericDocumentRecognizer() {
    return Preconditions.d(sdkComponent.genericDocumentRecognizer());
  }

  /**
   * sdkComponent is the only input and has no default. build() passes it to
   * checkBuilderRequirement before creating the component.
   */
  public static final class Builder {
    private SdkComponent sdkComponent;

    private Builder() {
    }

    public SDKUIComponent build() {
      Preconditions.checkBuilderRequirement(sdkComponent, SdkComponent.class);
      return new DaggerSDKUIComponent(sdkComponent);
    }

    /**
     * A second call replaces the earlier value; returns this for chaining.
     */
    public Builder sdkComponent(SdkComponent sdkComponent) {
      this.sdkComponent = Preconditions.b(sdkComponent);
      return this;
    }
  }
}
