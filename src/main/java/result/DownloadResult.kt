package result

import android.net.Uri
import ch.klara.ehealth.app.domain.model.document.DocumentModel

/** What a finished download hands on: the document(s) and the local URIs of their files, in the same order. */
sealed class DownloadResult {
    abstract val uris: List<Uri>

    data class DocumentDownloadResult(val document: DocumentModel, override val uris: List<Uri>) : DownloadResult()

    data class DocumentsDownloadResult(val documents: List<DocumentModel>, override val uris: List<Uri>) : DownloadResult()
}
