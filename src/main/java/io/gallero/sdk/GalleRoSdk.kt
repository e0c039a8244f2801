/*
 * Exposes the SDK's detectors, processors, blob storage and PDF services as properties, each read
 * from one dependency graph. The graph lives in the companion, so every instance shares it
 * whichever constructor is used. The init block builds the graph from the application context on
 * first construction, and the getters then just delegate to it. Each getter asserts the graph is
 * non-null, which holds once any instance has been constructed.
 */
package io.gallero.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import app.barcode.FrameScanner
import app.blob.BlobFileResolver
import app.blob.BlobManager
import app.di.AppComponent
import app.di.AppModule
import app.di.ComponentModule
import app.di.GalleroSecondaryModule
import app.di.SdkComponent
import app.brariren.McRecognizer
import app.page.PageImageManager
import document.processing.PageProcessor
import document.processing.PdfImporter
import payform.PayformDetector
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.PDFRenderer
import mrz.MrzRecognizer

/**
 * All instances share one SdkComponent held in the companion, so creating several GalleRoSdk
 * objects builds the graph only once.
 */
class GalleRoSdk(context: Context) {

    val barcodeDetector: FrameScanner
        get() = component!!.barcodeDetector()

    val blobManager: BlobFileResolver
        get() = component!!.blobFileResolver()

    val blobStorage: BlobManager
        get() = component!!.blobManager()

    val contourDetector: ContourDetector
        get() = component!!.contourDetector()

    val documentStore: McRecognizer
        get() = component!!.mcRecognizer()

    val mrzRecognizer: MrzRecognizer
        get() = component!!.mrzScanner()

    val licenseManager: PageImageManager
        get() = component!!.pageImageManager()

    val pageProcessor: PageProcessor
        get() = component!!.pageProcessor()

    val ocrEngine: PayformDetector
        get() = component!!.payformDetector()

    val imageProcessor: ImageProcessor
        get() = component!!.imageProcessor()

    val pdfImporter: PdfImporter
        get() = component!!.pdfImporter()

    val pdfRenderer: PDFRenderer
        get() = component!!.pdfRenderer()

    val sdkComponent: SdkComponent?
        get() = component

    /**
     * The Activity and Application overloads narrow to the Context constructor, and only the
     * application context is used to build the graph.
     */
    constructor(activity: Activity) : this(activity as Context)

    constructor(application: Application) : this(application as Context)

    init {
        if (component == null) {
            val application = context.applicationContext as Application
            component = AppComponent.builder().appModule(AppModule(application)).secondaryModule(GalleroSecondaryModule(application)).componentModule(ComponentModule()).build()
        }
        // Runs on every construction, even when the graph already exists; the returned object is
        // not kept.
        component!!.sapManager()
    }

    companion object {
        /**
         * Static, and set only in init; no code here ever clears it.
         */
        private var component: SdkComponent? = null
    }
}
