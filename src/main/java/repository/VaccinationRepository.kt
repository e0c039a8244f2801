package repository

import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.presentation.vaccination.VaccinationRecordModel
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow

/** The vaccination records read from the patient's FHIR documents; implemented by VaccinationRepositoryImpl. */
interface VaccinationRepository {
    fun downloadVaccinationRecordsDocuments(): Flow<Resource<List<DocumentModel>>>
    fun getVaccinationRecords(documents: List<DocumentModel>): Flow<Resource<List<VaccinationRecordModel>>>
}
