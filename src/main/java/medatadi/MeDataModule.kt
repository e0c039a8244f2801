/*
 * Wires the me-data layer. MeDataAPI is created once from the RetrofitManager, and the singleton
 * MeDataRepository is built around it together with RealProfileAPI, UserRepository and the
 * session. The three use cases carry no scope, so each injection builds a new one from the
 * NonEprRepository. GetMeDataUseCase also takes the EprRepository and the session.
 */
package medatadi

import ch.klara.ehealth.app.data.api.epr.PatientAPI
import ch.klara.ehealth.app.data.api.nonepr.MeDataAPI
import ch.klara.ehealth.app.data.api.nonepr.RealProfileAPI
import ch.klara.ehealth.app.data.repository.nonepr.profile.MeDataRepositoryImpl
import ch.klara.ehealth.app.data.usecase.nonepr.medata.GetDoctorListUseCaseImpl
import ch.klara.ehealth.app.data.usecase.nonepr.medata.GetMeDataUseCaseImpl
import ch.klara.ehealth.app.data.usecase.nonepr.medata.UpdateMedicalInfoUseCaseImpl
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetDoctorListUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetMeDataUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import eprrepository.EprRepository
import javax.inject.Singleton
import medicalinfo.UpdateMedicalInfoUseCase
import noneprrepository.NonEprRepository
import repository.MeDataRepository
import retrofitmanager.RetrofitManager
import session.EHealthAppSession
import user.UserRepository

/** What the application component builds through MeDataModule (its SwitchingProvider cases and use-case factories). */
@Module
@InstallIn(SingletonComponent::class)
class MeDataModule {
    @Provides
    fun provideGetDoctorListUseCase(nonEprRepository: NonEprRepository): GetDoctorListUseCase =
        GetDoctorListUseCaseImpl(nonEprRepository)

    /**
     * Arguments pass straight through in the same order to GetMeDataUseCaseImpl.
     */
    @Provides
    fun provideGetMeDataUseCase(nonEprRepository: NonEprRepository, eprRepository: EprRepository, eHealthAppSession: EHealthAppSession): GetMeDataUseCase =
        GetMeDataUseCaseImpl(nonEprRepository, eprRepository, eHealthAppSession)

    @Provides
    fun provideUpdateMedicalInfoUseCase(nonEprRepository: NonEprRepository): UpdateMedicalInfoUseCase =
        UpdateMedicalInfoUseCaseImpl(nonEprRepository)

    /**
     * MeDataRepositoryImpl receives its arguments in a different order from this method's
     * parameters: meDataAPI, realProfileAPI, userRepository, eHealthAppSession. Keep that order
     * when either signature changes.
     */
    @Provides
    @Singleton
    fun provideMeDataRepository(meDataAPI: MeDataAPI, patientAPI: PatientAPI, realProfileAPI: RealProfileAPI, eHealthAppSession: EHealthAppSession, userRepository: UserRepository): MeDataRepository =
        MeDataRepositoryImpl(meDataAPI, realProfileAPI, userRepository, eHealthAppSession)

    @Provides
    @Singleton
    fun provideMeDataAPI(retrofitManager: RetrofitManager): MeDataAPI =
        retrofitManager.create(MeDataAPI::class.java)
}
