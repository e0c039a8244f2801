/*
 * Keeps GenericDocument results in memory under string ids, in an LRU cache that drops the least
 * recently used entries when full.
 */
package app.result

import android.util.LruCache
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.result.ResultStorage

class GenericDocumentCache : ResultStorage<GenericDocument> {
    companion object {
        private const val CACHE_SIZE_BYTES: Int = 32 * 1024 * 1024
    }

    /**
     * With no sizeOf override, LruCache counts each entry as size 1, so this constant limits how
     * many documents are stored rather than how many bytes they use.
     */
    private val cache = LruCache<String, GenericDocument>(Companion.CACHE_SIZE_BYTES)

    override fun getResult(resultId: String): GenericDocument? {
        return cache.get(resultId)
    }

    override fun putResult(resultId: String, result: GenericDocument) {
        cache.put(resultId, result)
    }

    override fun clear() {
        cache.evictAll()
    }

    override fun getAcceptedType(): Class<GenericDocument> = GenericDocument::class.java

    override fun removeResult(resultId: String) {
        cache.remove(resultId)
    }


}
