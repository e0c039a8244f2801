package download

import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import okhttp3.OkHttpClient
import okhttp3.Request
import app.apierror.BackendHostSetting
import auth.TokenStore

/**
 * Downloads a document's attachment (baseUrl + its content URL) into [directory] under the given
 * file name, with the signed-in user's access token. cancel(id) stops a running download; a null id
 * stops all of them.
 */
class DocumentDownloader(
    private val directory: File,
    private val client: OkHttpClient = BackendHostSetting.apply(OkHttpClient.Builder()).build(),
) {
    private val running = HashMap<Long, Job>()

    fun download(documentId: String, baseUrl: String, fileName: String, source: String?): Flow<DownloadState> = flow {
        val id = documentId.hashCode().toLong()
        val job = currentCoroutineContext().job
        synchronized(running) { running[id] = job }
        try {
            val request = Request.Builder().url(baseUrl.trimEnd('/') + "/" + source.orEmpty().trimStart('/'))
            TokenStore.currentToken()?.accessToken?.let { request.header("Authorization", "Bearer $it") }
            client.newCall(request.build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) throw java.io.IOException("HTTP ${response.code}")
                val file = File(directory.apply { mkdirs() }, fileName)
                var done = 0L
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            if (!currentCoroutineContext().isActive) return@flow emit(DownloadState.Cancelled)
                            output.write(buffer, 0, n)
                            done += n
                            emit(DownloadState.InProgress(done, body.contentLength().takeIf { it >= 0 }))
                        }
                    }
                }
                emit(DownloadState.Completed(file))
            }
        } finally {
            synchronized(running) { running.remove(id) }
        }
    }

    fun cancel(downloadId: Long?): Boolean = synchronized(running) {
        val jobs = if (downloadId == null) running.values.toList() else listOfNotNull(running[downloadId])
        jobs.forEach { it.cancel() }
        jobs.isNotEmpty()
    }
}
