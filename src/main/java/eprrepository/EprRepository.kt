package eprrepository

import patientrepository.PatientRepository

/** The EPR side of the app as one repository (the use cases' single entry): the patient part so far. */
interface EprRepository : PatientRepository
