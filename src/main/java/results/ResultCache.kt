/*
 * Keeps check recognition results in memory under string ids. They sit in an LRU cache bounded by
 * 128 MiB (134,217,728) of weight, and the least recently used entries are evicted first when the
 * bound is exceeded.
 */
package results

import android.graphics.Bitmap
import android.util.LruCache
import check.CheckRecognizerResult
import io.gallero.sdk.ui.result.ResultStorage

internal class ResultCache : ResultStorage<CheckRecognizerResult> {

    /**
     * Weighs each entry by its cropped image's byteCount; an entry without an image falls back to
     * LruCache's default weight of one.
     */
    private class BitmapCache : LruCache<String, CheckRecognizerResult>(128 * 1024 * 1024) {
        override fun sizeOf(key: String?, value: CheckRecognizerResult?): Int {
            if (value != null) {
                return value.croppedImage?.byteCount ?: super.sizeOf(key, value)
            }
            return super.sizeOf(key, value)
        }
    }

    private val cache = BitmapCache()

    override fun getResult(resultId: String) = cache.get(resultId)

    override fun putResult(resultId: String, result: CheckRecognizerResult) {
        cache.put(resultId, result)
    }

    override fun clear() = cache.evictAll()

    override fun getAcceptedType(): Class<CheckRecognizerResult> = CheckRecognizerResult::class.java

    override fun removeResult(resultId: String) {
        cache.remove(resultId)
    }
}
