// Stand-in for ML Kit's document scanner (com.google.android.gms:play-services-mlkit-document-scanner,
// not served by Maven Central). The scanner is a Play services module that this machine does not have:
// starting a scan fails as it does on a device without the module, and no activity result holds a scan.
// Only the members the app calls.
package com.google.mlkit.vision.documentscanner

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GmsDocumentScannerOptions private constructor() {
    class Builder {
        fun setScannerMode(mode: Int) = this
        fun setResultFormats(format: Int, vararg more: Int) = this
        fun setGalleryImportAllowed(allowed: Boolean) = this
        fun setPageLimit(limit: Int) = this
        fun build() = GmsDocumentScannerOptions()
    }

    companion object {
        const val SCANNER_MODE_FULL = 1
        const val RESULT_FORMAT_JPEG = 101
        const val RESULT_FORMAT_PDF = 102
    }
}

class GmsDocumentScanner internal constructor() {
    fun getStartScanIntent(activity: Activity): Task<IntentSender> =
        Tasks.forException(IllegalStateException("document scanner module not available"))
}

object GmsDocumentScanning {
    @JvmStatic
    fun getClient(options: GmsDocumentScannerOptions) = GmsDocumentScanner()
}

class GmsDocumentScanningResult private constructor(val pages: List<Page>?, val pdf: Pdf?) {
    class Page(val imageUri: Uri)
    class Pdf(val uri: Uri, val pageCount: Int)

    companion object {
        @JvmStatic
        fun fromActivityResultIntent(intent: Intent?): GmsDocumentScanningResult? = null
    }
}
