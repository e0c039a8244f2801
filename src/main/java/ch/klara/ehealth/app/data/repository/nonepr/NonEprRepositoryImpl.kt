package ch.klara.ehealth.app.data.repository.nonepr

import consentrepository.ConsentRepository
import localrepository.NonEprLocalRepository
import noneprrepository.NonEprRepository
import repository.MeDataRepository
import switches.FeatureSwitchRepository

class NonEprRepositoryImpl(meData: MeDataRepository, consent: ConsentRepository, switches: FeatureSwitchRepository, local: NonEprLocalRepository) :
    NonEprRepository, MeDataRepository by meData, ConsentRepository by consent, FeatureSwitchRepository by switches, NonEprLocalRepository by local
