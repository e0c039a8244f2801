package util

/** Told by long operations how far they are: done of total. */
fun interface ProgressCallback {
    fun onProgress(done: Int, total: Int)
}
