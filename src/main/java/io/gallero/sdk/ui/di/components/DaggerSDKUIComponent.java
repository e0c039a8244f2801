/*
 * Adapts an SdkComponent to the SDKUIComponent interface: every method forwards to a single
 * SdkComponent method and rejects a null result. Nothing is cached here, so whether repeated calls
 * return the same object depends on SdkComponent alone. Several methods call a method with a
 * different name, so a dependency must be traced through the method bodies. Instances come only
 * from Builder, which requires an SdkComponent.
 */
package io.gallero.sdk.ui.di.components;

import app.check.frame.FrameCheckRecognizer;

import android.app.Application;
import android.content.Context;

import app.page.BarcodeImageStorage;
import app.page.DraftToMainMover;
import app.page.NfcPassportStorage;
import app.page.PageImageManager;
import app.page.PageStorage;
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

import dagger.internal.Preconditions;

import document.processing.DraftPageProcessor;
import document.processing.PageProcessor;

import app.barcode.FrameScanner;

import app.blob.BlobManager;

import cleanup.Cleaner;

import ehic.EhicRecognizer;

import genericdocument.GenericDocumentRecognizer;

import io.gallero.textrecognition.GenericTextRecognizer;

import app.licenseplate.LicensePlateScanner;

import app.brariren.McRecognizer;

import mrz.MrzRecognizer;

import passport.PassportNfcReader;

public final class DaggerSDKUIComponent implements SDKUIComponent {
  private final DaggerSDKUIComponent sDKUIComponent = this;

  /**
   * The only state; every method below reads through it on each call.
   */
  private final SdkComponent sdkComponent;

  private DaggerSDKUIComponent(SdkComponent sdkComponentParam) {
    this.sdkComponent = sdkComponentParam;
  }

  public static Builder builder() {
    return new DaggerSDKUIComponent.Builder();
  }

  /**
   * A null result throws NullPointerException at this call, as it does in every method below.
   */
  @Override
  public Application provideApplication() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.provideApplication());
  }

  @Override
  public Context provideContext() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.provideContext());
  }

  /**
   * The interface name differs from the source: pageFileStorage() returns SdkComponent's
   * pageImageManager().
   */
  @Override
  public PageImageManager pageFileStorage() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.pageImageManager());
  }

  /**
   * Fully qualified because document.processing.DraftPageProcessor holds the short name used by
   * draftPageProcessor() below; the two are distinct types from distinct sources.
   */
  @Override
  public app.page.DraftPageProcessor draftPageFileStorage() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.draftProcessor());
  }

  @Override
  public PageStorage pageStorage() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.pageStorage());
  }

  /**
   * app.page.PageProcessor comes from mainPageProcessor(), while pageProcessor() below returns the
   * imported document.processing.PageProcessor.
   */
  @Override
  public app.page.PageProcessor pageStorageProcessor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.mainPageProcessor());
  }

  @Override
  public PageProcessor pageProcessor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.pageProcessor());
  }

  @Override
  public FileIOProcessor fileIOProcessor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.fileIOProcessor());
  }

  @Override
  public BlobManager blobManager() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.blobManager());
  }

  @Override
  public Cleaner provideCleaner() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.cleaner());
  }

  @Override
  public DraftPageProcessor draftPageProcessor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.draftPageProcessor());
  }

  /**
   * draftPageStorageProcessor() maps to draftToMainMover(), not to either draft processor.
   */
  @Override
  public DraftToMainMover draftPageStorageProcessor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.draftToMainMover());
  }

  @Override
  public SapManager sapManager() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.sapManager());
  }

  @Override
  public ImageProcessor imageProcessor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.imageProcessor());
  }

  @Override
  public ImageFileIOProcessor imageFileIOProcessor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.imageFileIOProcessor());
  }

  @Override
  public PageStorageSettings pageStorageSettings() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.pageStorageSettings());
  }

  @Override
  public MrzRecognizer mrzScanner() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.mrzScanner());
  }

  @Override
  public EhicRecognizer ehicScanner() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.ehicRecognizer());
  }

  @Override
  public McRecognizer mcScanner() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.mcRecognizer());
  }

  @Override
  public PassportNfcReader passportNfcScanner() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.passportNfcScanner());
  }

  @Override
  public BarcodeImageStorage barcodeFileStorage() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.barcodeImageStorage());
  }

  @Override
  public GenericTextRecognizer genericTextRecognizer() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.genericTextRecognizer());
  }

  @Override
  public FrameCheckRecognizer checkRecognizer() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.checkRecognizer());
  }

  /**
   * The set is returned as SdkComponent supplies it; only null is checked, so an empty set passes.
   */
  @Override
  public Set<ResultRepository<Object>> resultRepositories() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.resultRepositories());
  }

  @Override
  public NfcPassportStorage nfcPassportFileStorage() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.nfcPassportFileStorage());
  }

  @Override
  public FrameScanner barcodeDetector() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.barcodeDetector());
  }

  @Override
  public ContourDetector contourDetector() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.contourDetector());
  }

  @Override
  public MultipleObjectsDetector multipleObjectsDetector() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.multipleObjectsDetector());
  }

  /**
   * Both screen components read this on every injection, so each inject re-enters SdkComponent
   * here.
   */
  @Override
  public CameraUiSettings cameraUiSettings() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.cameraUiSettings());
  }

  @Override
  public LicensePlateScanner licensePlateScanner() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.licensePlateScanner());
  }

  @Override
  public GenericDocumentRecognizer genericDocumentRecognizer() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.genericDocumentRecognizer());
  }

  public static final class Builder {
    private SdkComponent sdkComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if sdkComponent() was never called.
     */
    public SDKUIComponent build() {
      Preconditions.checkBuilderRequirement(sdkComponent, SdkComponent.class);
      return new DaggerSDKUIComponent(sdkComponent);
    }

    public Builder sdkComponent(SdkComponent sdkComponent) {
      // Rejects null immediately with NullPointerException; a second call replaces the first
      // value.
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }
  }
}
