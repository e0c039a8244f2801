package noneprrepository

import consentrepository.ConsentRepository
import localrepository.NonEprLocalRepository
import profile.ProfileRepository
import repository.MeDataRepository
import switches.FeatureSwitchRepository

/** The non-EPR side of the app as one repository (the use cases' single entry): me-data, consent, profile, feature switches and the device store. */
interface NonEprRepository : MeDataRepository, ConsentRepository, ProfileRepository, FeatureSwitchRepository, NonEprLocalRepository
