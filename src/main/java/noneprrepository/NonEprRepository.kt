package noneprrepository

import repository.MeDataRepository
import switches.FeatureSwitchRepository

/** The non-EPR side of the app as one repository (the use cases' single entry): me-data and feature switches so far. */
interface NonEprRepository : MeDataRepository, FeatureSwitchRepository
