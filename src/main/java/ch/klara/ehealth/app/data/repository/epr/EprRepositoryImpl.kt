package ch.klara.ehealth.app.data.repository.epr

import eprrepository.EprRepository
import patientrepository.PatientRepository
import repository.DocumentRepository
import repository.VaccinationRepository
import repository.EprRepository as ValueTypeRepository

/** The EPR repository over its parts. */
class EprRepositoryImpl(valueTypes: ValueTypeRepository, val documents: DocumentRepository, patients: PatientRepository, vaccination: VaccinationRepository) :
    EprRepository, ValueTypeRepository by valueTypes, DocumentRepository by documents, PatientRepository by patients, VaccinationRepository by vaccination
