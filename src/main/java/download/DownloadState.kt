package download

/** Where a document download stands (DocumentDownloader). */
sealed class DownloadState {
    data class InProgress(val downloadedBytes: Long, val totalBytes: Long?) : DownloadState()
    data class Completed(val file: java.io.File) : DownloadState()
    data class Failed(val throwable: Throwable) : DownloadState()
    data object Cancelled : DownloadState()
}
