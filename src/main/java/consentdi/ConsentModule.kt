/*
 * Registers consent bindings in the application-wide component: the ConsentAPI is made by
 * RetrofitManager, a single ConsentRepository is built over that API, and the three consent use
 * cases are built over NonEprRepository instead. Only the API and the repository are scoped; the
 * use cases are unscoped.
 */
package consentdi

import ch.klara.ehealth.app.data.api.nonepr.ConsentAPI
import ch.klara.ehealth.app.data.repository.nonepr.consent.ConsentRepositoryImpl
import ch.klara.ehealth.app.data.usecase.nonepr.consent.CreateNewConsentUseCaseImpl
import ch.klara.ehealth.app.data.usecase.nonepr.consent.GetConsentByPatientIdUseCaseImpl
import ch.klara.ehealth.app.data.usecase.nonepr.consent.UpdateUserConsentUseCaseImpl
import ch.klara.ehealth.app.domain.usecase.nonepr.consent.CreateNewConsentUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.consent.GetConsentByPatientIdUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.consent.UpdateUserConsentUseCase
import consentrepository.ConsentRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import noneprrepository.NonEprRepository
import retrofitmanager.RetrofitManager

/** What the application component builds through ConsentModule (its SwitchingProvider cases and use-case factories). */
@Module
@InstallIn(SingletonComponent::class)
class ConsentModule {
    /**
     * Unscoped, so every injection point gets a new use case; it wraps NonEprRepository, not the
     * ConsentRepository bound below.
     */
    @Provides
    fun provideCreateNewConsentUseCase(nonEprRepository: NonEprRepository): CreateNewConsentUseCase =
        CreateNewConsentUseCaseImpl(nonEprRepository)

    /**
     * Unscoped like the other use cases, so each injection gets its own instance over the shared
     * NonEprRepository.
     */
    @Provides
    fun provideGetConsentByPatientIdUseCase(nonEprRepository: NonEprRepository): GetConsentByPatientIdUseCase =
        GetConsentByPatientIdUseCaseImpl(nonEprRepository)

    /**
     * Unscoped, with the same NonEprRepository dependency as the other two use cases.
     */
    @Provides
    fun provideUpdateUserConsentUseCase(nonEprRepository: NonEprRepository): UpdateUserConsentUseCase =
        UpdateUserConsentUseCaseImpl(nonEprRepository)

    /**
     * One repository for the application component's lifetime, reusing the singleton ConsentAPI.
     */
    @Provides
    @Singleton
    fun provideConsentRepository(consentAPI: ConsentAPI): ConsentRepository =
        ConsentRepositoryImpl(consentAPI)

    /**
     * Retrofit implements the ConsentAPI interface at runtime; scoping it avoids building that
     * proxy again for each consumer.
     */
    @Provides
    @Singleton
    fun provideConsentAPI(retrofitManager: RetrofitManager): ConsentAPI =
        retrofitManager.create(ConsentAPI::class.java)
}
