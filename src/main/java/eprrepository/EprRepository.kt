package eprrepository

import patientrepository.PatientRepository
import repository.DocumentRepository
import repository.VaccinationRepository
import repository.EprRepository as ValueTypeRepository

/** The EPR side of the app as one repository (the use cases' single entry): value types, documents, patient and vaccination. */
interface EprRepository : ValueTypeRepository, DocumentRepository, PatientRepository, VaccinationRepository
