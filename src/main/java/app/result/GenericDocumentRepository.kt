/*
 * Stores GenericDocument results in a given ResultStorage under newly generated ids and hands back
 * wrappers that carry the id and the type. Lookups, removal and clearing are passed straight
 * through to the storage.
 */
package app.result

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.result.ResultStorage
import io.gallero.sdk.ui.result.ResultWrapper
import java.util.UUID

class GenericDocumentRepository(
    private val storage: ResultStorage<GenericDocument>
) : ResultRepository<GenericDocument> {
    override fun addResult(result: GenericDocument): ResultWrapper<GenericDocument> {
        // A random UUID makes each added result get its own key, even when the same document is
        // added twice.
        val id = UUID.randomUUID().toString()
        storage.putResult(id, result)
        return ResultWrapper<GenericDocument>(id, GenericDocument::class.java)
    }

    override fun getResult(resultId: String): GenericDocument? {
        return storage.getResult(resultId)
    }

    /**
     * The result is read before it is removed, so it is returned even though the storage no longer
     * holds it; an unknown id yields null.
     */
    override fun getResultAndErase(resultId: String): GenericDocument? {
        val result = getResult(resultId)
        removeResult(resultId)
        return result
    }

    override fun clear() {
        storage.clear()
    }

    override fun getAcceptedType(): Class<GenericDocument> = GenericDocument::class.java

    override fun removeResult(resultId: String) {
        storage.removeResult(resultId)
    }

}
