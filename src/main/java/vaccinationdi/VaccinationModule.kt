/*
 * Tells Hilt how to build the vaccination parts of the app-wide singleton component. The Retrofit
 * VaccinationAPI and an in-memory VaccinationCache feed the VaccinationRepository, together with
 * the document API, the document cache, the session and the context. The records use case is built
 * on EprRepository. Three of the four providers are @Singleton, so each of those instances is
 * shared for the component's life.
 */
package vaccinationdi

import android.content.Context
import ch.klara.ehealth.app.data.api.epr.SwissPostDocumentAPI
import ch.klara.ehealth.app.data.api.nonepr.VaccinationAPI
import ch.klara.ehealth.app.data.repository.epr.document.cache.InMemoryDocumentCache
import ch.klara.ehealth.app.data.repository.epr.vaccination.VaccinationCache
import ch.klara.ehealth.app.data.repository.epr.vaccination.VaccinationRepositoryImpl
import ch.klara.ehealth.app.data.usecase.epr.vaccination.GetVaccinationRecordsUseCaseImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import eprrepository.EprRepository
import javax.inject.Singleton
import repository.VaccinationRepository
import retrofitmanager.RetrofitManager
import session.EHealthAppSession
import usecase.GetVaccinationRecordsUseCase

/** What the application component builds through VaccinationModule (its SwitchingProvider cases and use-case factories). */
@Module
@InstallIn(SingletonComponent::class)
class VaccinationModule {
    /**
     * This provider is unscoped, so each injection gets a new instance. It is built on
     * EprRepository, not on the VaccinationRepository below.
     */
    @Provides
    fun provideGetVaccinationRecordsUseCase(eprRepository: EprRepository): GetVaccinationRecordsUseCase =
        GetVaccinationRecordsUseCaseImpl(eprRepository)

    @Provides
    @Singleton
    fun provideVaccinationRepository(context: Context, vaccinationAPI: VaccinationAPI, swissPostDocumentAPI: SwissPostDocumentAPI, vaccinationCache: VaccinationCache, inMemoryDocumentCache: InMemoryDocumentCache, eHealthAppSession: EHealthAppSession): VaccinationRepository =
        VaccinationRepositoryImpl(context, vaccinationAPI, swissPostDocumentAPI, vaccinationCache, inMemoryDocumentCache, eHealthAppSession)

    @Provides
    @Singleton
    fun provideVaccinationAPI(retrofitManager: RetrofitManager): VaccinationAPI =
        retrofitManager.create(VaccinationAPI::class.java)

    @Provides
    @Singleton
    fun provideInMemoryVaccinationCache(): VaccinationCache =
        VaccinationCache()
}
