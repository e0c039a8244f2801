package ch.klara.ehealth.app.presentation.document.download

import android.net.Uri
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.core.domain.DocumentError

/** What the download dialog shows: progress, the error, or the finished files. */
data class DownloadState(
    val isDownloading: Boolean = false,
    val isError: Boolean = false,
    val error: DocumentError? = null,
    val percentageDownloaded: Long = 0,
    val uris: List<Uri> = emptyList(),
    val document: List<DocumentModel> = emptyList(),
)
