package ch.klara.ehealth.app.data.repository.epr

import eprrepository.EprRepository
import patientrepository.PatientRepository

/** The EPR repository over its parts. */
class EprRepositoryImpl(patients: PatientRepository) : EprRepository, PatientRepository by patients
