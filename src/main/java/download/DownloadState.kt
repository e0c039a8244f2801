package download

/** Where a document download stands (DocumentDownloader). */
sealed class DownloadState {
    data class InProgress(val downloadedBytes: Long, val totalBytes: Long?) : DownloadState()
    data class Completed(val file: java.io.File) : DownloadState()
    /** code: HTTP status or download-manager reason (1000 = unknown). */
    data class Failed(val throwable: Throwable, val code: Int = 1000) : DownloadState()
    data object Cancelled : DownloadState()
}
