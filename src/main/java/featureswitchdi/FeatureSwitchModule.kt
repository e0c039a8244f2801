/*
 * Binds the switch use case and repository to their implementations for the application component,
 * each built once and then shared. The repository's API comes from RetrofitManager, and both the
 * use case and the repository also take the session.
 */
package featureswitchdi

import ch.klara.ehealth.app.data.api.nonepr.SwitchesFeatureAPI
import ch.klara.ehealth.app.data.repository.nonepr.switches.FeatureSwitchSwitchRepositoryImpl
import ch.klara.ehealth.app.data.usecase.nonepr.switches.GetFeatureSwitchUseCaseImpl
import ch.klara.ehealth.app.domain.usecase.nonepr.switches.GetFeatureSwitchUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import noneprrepository.NonEprRepository
import retrofitmanager.RetrofitManager
import session.EHealthAppSession
import switches.FeatureSwitchRepository

/** What the application component builds through FeatureSwitchModule (its SwitchingProvider cases and use-case factories). */
@Module
@InstallIn(SingletonComponent::class)
class FeatureSwitchModule {
    @Provides
    @Singleton
    fun provideGetFeatureSwitchUseCase(nonEprRepository: NonEprRepository, eHealthAppSession: EHealthAppSession): GetFeatureSwitchUseCase =
        GetFeatureSwitchUseCaseImpl(nonEprRepository, eHealthAppSession)

    /**
     * Receives the single API instance from provideSwitchesFeatureAPI below.
     */
    @Provides
    @Singleton
    fun provideSwitchesFeatureRepository(switchesFeatureAPI: SwitchesFeatureAPI, eHealthAppSession: EHealthAppSession): FeatureSwitchRepository =
        FeatureSwitchSwitchRepositoryImpl(switchesFeatureAPI, eHealthAppSession)

    /**
     * RetrofitManager.create builds the API from the interface class; being a singleton, this same
     * instance reaches provideSwitchesFeatureRepository.
     */
    @Provides
    @Singleton
    fun provideSwitchesFeatureAPI(retrofitManager: RetrofitManager): SwitchesFeatureAPI =
        retrofitManager.create(SwitchesFeatureAPI::class.java)
}
