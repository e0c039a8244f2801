/*
 * Keeps recognizer results in memory, keyed by result ID, for the scanner SDK's result storage.
 * Results are held in an LRU cache capped at 128 MiB, measured by the byteCount of each result's
 * cropped image. Lookups of IDs that were evicted or never stored return null.
 */
package scan.result

import android.util.LruCache
import io.gallero.sdk.ui.result.ResultStorage
import app.alrador.MedicalCertificateRecognizerResult

class ResultCache : ResultStorage<MedicalCertificateRecognizerResult> {
    private val cache = ResultLruCache()

    override fun getResult(resultId: String): MedicalCertificateRecognizerResult? {
        return cache.get(resultId)
    }

    override fun putResult(resultId: String, result: MedicalCertificateRecognizerResult) {
        cache.put(resultId, result)
    }

    override fun clear() {
        cache.evictAll()
    }

    override fun getAcceptedType(): Class<MedicalCertificateRecognizerResult> {
        return MedicalCertificateRecognizerResult::class.java
    }

    override fun removeResult(resultId: String) {
        cache.remove(resultId)
    }

    /**
     * The limit is 134,217,728 size units. Example: results whose cropped images are 4,000,000
     * bytes each fit 33 at a time; the least recently used one is evicted first.
     */
    class ResultLruCache : LruCache<String, MedicalCertificateRecognizerResult>(128 * 1024 * 1024) {

        public override fun sizeOf(key: String?, value: MedicalCertificateRecognizerResult?): Int {
            val croppedImage = value?.croppedImage
            return if (croppedImage != null) {
                croppedImage.byteCount
            } else {
                // Without a cropped image, the base LruCache counts the entry as 1 unit.
                super.sizeOf(key, value)
            }
        }
    }

    companion object {

    }

}
