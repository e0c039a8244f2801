/*
 * Exposes the scanner SDK's result repository over a ResultStorage. Each added result gets a fresh
 * random UUID as its ID, and callers get back a wrapper holding that ID and the result type.
 * Reads, removals and clearing go straight through to the storage, so entries the storage has
 * already evicted come back as null.
 */
package scan.result

import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.result.ResultStorage
import io.gallero.sdk.ui.result.ResultWrapper
import java.util.UUID
import app.alrador.MedicalCertificateRecognizerResult

class ScanResultRepository(private val storage: ResultStorage<MedicalCertificateRecognizerResult>) :
    ResultRepository<MedicalCertificateRecognizerResult> {

    override fun addResult(result: MedicalCertificateRecognizerResult): ResultWrapper<MedicalCertificateRecognizerResult> {
        // A random UUID makes a clash with an ID already stored practically impossible.
        val resultId = UUID.randomUUID().toString()
        storage.putResult(resultId, result)
        return ResultWrapper(resultId, MedicalCertificateRecognizerResult::class.java)
    }

    override fun getResult(resultId: String): MedicalCertificateRecognizerResult? {
        return storage.getResult(resultId)
    }

    /**
     * The read comes before the remove so the value can still be returned. If the ID is absent,
     * the result is null and the remove still runs.
     */
    override fun getResultAndErase(resultId: String): MedicalCertificateRecognizerResult? {
        val result = getResult(resultId)
        removeResult(resultId)
        return result
    }

    override fun clear() {
        storage.clear()
    }

    override fun getAcceptedType(): Class<MedicalCertificateRecognizerResult> {
        return MedicalCertificateRecognizerResult::class.java
    }

    override fun removeResult(resultId: String) {
        storage.removeResult(resultId)
    }
}
