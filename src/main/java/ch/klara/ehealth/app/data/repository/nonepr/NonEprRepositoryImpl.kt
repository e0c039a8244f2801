package ch.klara.ehealth.app.data.repository.nonepr

import noneprrepository.NonEprRepository
import repository.MeDataRepository
import switches.FeatureSwitchRepository

class NonEprRepositoryImpl(meData: MeDataRepository, switches: FeatureSwitchRepository) :
    NonEprRepository, MeDataRepository by meData, FeatureSwitchRepository by switches
