/*
 * Streams HTTP downloads of document attachments to files, either as a cold Flow (download) or in
 * the background with polled status (enqueue, status). fetch registers its coroutine Job under a
 * Long id so cancel can stop it. It adds a bearer token when one is stored, copies the body in 8
 * KB chunks while reporting progress, and then emits Completed.
 */
package download

import android.net.Uri
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber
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
    /**
     * Guarded by synchronized(running), because fetch adds and removes jobs from whichever threads
     * collect it while cancel reads the map.
     */
    private val running = HashMap<Long, Job>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val states = ConcurrentHashMap<Long, DownloadState>()
    private val nextId = AtomicLong()

    /**
     * The id is the document id's hash code. Trailing slashes of the base and leading slashes of
     * the source are trimmed and a single slash joins them, so "base/" + "/doc" gives "base/doc"
     * and a null source gives "base/".
     */
    fun download(documentId: String, baseUrl: String, fileName: String, source: String?): Flow<DownloadState> =
        fetch(documentId.hashCode().toLong(), baseUrl.trimEnd('/') + "/" + source.orEmpty().trimStart('/'), fileName)

    /**
     * Starts downloading [url] into the file [manager] in the background and returns its id, as
     * the platform's download manager does; status(id) tells where it stands. [title] names it in the log.
     */
    fun enqueue(url: String, title: String, manager: String): Long {
        val id = nextId.incrementAndGet()
        // Set before launching, so status sees InProgress at once instead of the unknown-id
        // failure.
        states[id] = DownloadState.InProgress(0, null)
        Timber.d("enqueue $id: $title")
        scope.launch {
            try {
                fetch(id, url, manager).collect { states[id] = it }
            } catch (e: Throwable) {
                states[id] = if (e is CancellationException) DownloadState.Cancelled else DownloadState.Failed(e)
                // Rethrown so that the coroutine still ends as cancelled.
                if (e is CancellationException) throw e
            }
        }
        return id
    }

    /**
     * An unknown id yields Failed with the default code 1000.
     */
    fun status(id: Long): DownloadState = states[id] ?: DownloadState.Failed(IllegalArgumentException("no download $id"))

    /** The file a completed download wrote. */
    fun downloadedFiles(id: Long): Uri = Uri.fromFile((states[id] as DownloadState.Completed).file)

    private fun fetch(id: Long, url: String, fileName: String): Flow<DownloadState> = flow {
        val job = currentCoroutineContext().job
        synchronized(running) { running[id] = job }
        try {
            val request = Request.Builder().url(url)
            TokenStore.currentToken()?.accessToken?.let { request.header("Authorization", "Bearer $it") }
            client.newCall(request.build()).execute().use { response ->
                val body = response.body
                // A non-2xx response fails with a message such as "HTTP 404"; through enqueue this
                // becomes Failed with code 1000.
                if (!response.isSuccessful || body == null) throw java.io.IOException("HTTP ${response.code}")
                val file = File(directory.apply { mkdirs() }, fileName)
                var done = 0L
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            // Checked once per chunk, because the blocking read does not observe
                            // coroutine cancellation.
                            if (!currentCoroutineContext().isActive) return@flow emit(DownloadState.Cancelled)
                            output.write(buffer, 0, n)
                            done += n
                            // totalBytes is null when the length is unknown (-1). For a 20000-byte
                            // body with full reads, done goes 8192, 16384, 20000.
                            emit(DownloadState.InProgress(done, body.contentLength().takeIf { it >= 0 }))
                        }
                    }
                }
                // Emitted after both streams are closed, so the file has been fully written.
                emit(DownloadState.Completed(file))
            }
        } finally {
            // Runs on success, failure or cancellation, so running never keeps a finished job.
            synchronized(running) { running.remove(id) }
        }
    }

    fun cancel(downloadId: Long?): Boolean = synchronized(running) {
        // A null id cancels every registered job. Returns true only if at least one job was found.
        val jobs = if (downloadId == null) running.values.toList() else listOfNotNull(running[downloadId])
        jobs.forEach { it.cancel() }
        jobs.isNotEmpty()
    }
}
