/*
 * Hilt module that builds the patient stack once per application component. RetrofitManager
 * creates the single PatientAPI, and the repository wraps that one API instance. The two use cases
 * are unscoped, so each injection gets a new one. They are built from EprRepository and the
 * session, not from PatientRepository. The generated factories call these methods and reject a
 * null result.
 */
package patientdi

import ch.klara.ehealth.app.data.api.epr.PatientAPI
import ch.klara.ehealth.app.data.repository.epr.patient.PatientRepositoryImpl
import ch.klara.ehealth.app.data.usecase.epr.patient.GetUserUseCaseImpl
import ch.klara.ehealth.app.data.usecase.epr.patient.LinkPatientUseCaseImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import eprrepository.EprRepository
import javax.inject.Singleton
import patientrepository.PatientRepository
import retrofitmanager.RetrofitManager
import session.EHealthAppSession
import usecase.GetUserUseCase
import usecase.LinkPatientUseCase

/** What the application component builds through PatientModule (its SwitchingProvider cases and use-case factories). */
@Module
@InstallIn(SingletonComponent::class)
class PatientModule {
    /**
     * No scope annotation, so every request gets a fresh GetUserUseCaseImpl.
     */
    @Provides
    fun provideGetUserUseCase(eprRepository: EprRepository, eHealthAppSession: EHealthAppSession): GetUserUseCase =
        GetUserUseCaseImpl(eprRepository, eHealthAppSession)

    @Provides
    fun provideLinkPatientUseCase(eprRepository: EprRepository, eHealthAppSession: EHealthAppSession): LinkPatientUseCase =
        LinkPatientUseCaseImpl(eprRepository, eHealthAppSession)

    /**
     * Singleton, so every consumer shares the one Retrofit-created PatientAPI.
     */
    @Provides
    @Singleton
    fun providePatientAPI(retrofitManager: RetrofitManager): PatientAPI =
        retrofitManager.create(PatientAPI::class.java)

    /**
     * Singleton, and it is built on the shared PatientAPI above.
     */
    @Provides
    @Singleton
    fun providePatientRepository(patientAPI: PatientAPI): PatientRepository =
        PatientRepositoryImpl(patientAPI)
}
