/*
 * Hands out check recognition results by id over a pluggable storage. addResult stores a result
 * under a fresh random UUID and returns a wrapper carrying that id and the result type, which
 * callers later use to read or erase it.
 */
package results

import check.CheckRecognizerResult
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.result.ResultStorage
import io.gallero.sdk.ui.result.ResultWrapper
import java.util.UUID

class ResultRepositoryImpl(private val storage: ResultStorage<CheckRecognizerResult>) : ResultRepository<CheckRecognizerResult> {
    override fun addResult(result: CheckRecognizerResult): ResultWrapper<CheckRecognizerResult> {
        val resultId = UUID.randomUUID().toString()
        storage.putResult(resultId, result)
        return ResultWrapper(resultId, CheckRecognizerResult::class.java)
    }

    override fun getResult(resultId: String) = storage.getResult(resultId)

    /**
     * Reads before removing, so the result is returned once; later lookups with the same id get
     * whatever the storage returns for a missing id.
     */
    override fun getResultAndErase(resultId: String): CheckRecognizerResult? {
        val result = getResult(resultId)
        removeResult(resultId)
        return result
    }

    override fun clear() = storage.clear()

    override fun getAcceptedType(): Class<CheckRecognizerResult> = CheckRecognizerResult::class.java

    override fun removeResult(resultId: String) {
        storage.removeResult(resultId)
    }
}
