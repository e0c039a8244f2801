package ch.klara.ehealth.app.data.repository.epr.vaccination

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.presentation.vaccination.VaccinationRecordModel
import org.hl7.fhir.r4.model.Bundle
import java.util.concurrent.ConcurrentHashMap

/** The FHIR bundles of the downloaded vaccination documents (by document and version) and the records last read from them. */
class VaccinationCache {
    private val bundles = ConcurrentHashMap<String, Bundle>()

    @Volatile
    var records: List<VaccinationRecordModel> = emptyList()
        private set

    fun cacheKey(document: DocumentModel) = "${document.id}:${document.version}"

    fun isCached(key: String) = bundles.containsKey(key)

    fun putBundle(key: String, bundle: Bundle) {
        bundles[key] = bundle
    }

    fun getBundle(key: String): Bundle? = bundles[key]

    fun replaceRecords(records: List<VaccinationRecordModel>) {
        this.records = records
    }
}
