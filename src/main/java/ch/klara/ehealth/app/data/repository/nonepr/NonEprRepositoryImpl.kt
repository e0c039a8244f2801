/*
 * Builds the NonEprRepository from five parts by Kotlin class delegation. Every call of each
 * interface goes straight to the object passed for it, and the class adds no state or logic of its
 * own.
 */
package ch.klara.ehealth.app.data.repository.nonepr

import consentrepository.ConsentRepository
import localrepository.NonEprLocalRepository
import noneprrepository.NonEprRepository
import profile.ProfileRepository
import repository.MeDataRepository
import switches.FeatureSwitchRepository

class NonEprRepositoryImpl(meData: MeDataRepository, consent: ConsentRepository, profile: ProfileRepository, switches: FeatureSwitchRepository, local: NonEprLocalRepository) :
    NonEprRepository, MeDataRepository by meData, ConsentRepository by consent, ProfileRepository by profile, FeatureSwitchRepository by switches, NonEprLocalRepository by local
