/*
 * Binds the allergy, blood-type and disease list use cases, and the value-type repository they
 * read from, for the application-wide component. The repository is built once from the profile API
 * and the session. Each use case then receives that shared repository together with the same
 * session.
 */
package noneprvaluetypedi

import ch.klara.ehealth.app.data.api.nonepr.RealProfileAPI
import ch.klara.ehealth.app.data.repository.nonepr.valuetypes.NonEprValueTypeRepositoryImpl
import ch.klara.ehealth.app.data.usecase.nonepr.valuetypes.GetAllergyListUseCaseImpl
import ch.klara.ehealth.app.data.usecase.nonepr.valuetypes.GetBloodTypeListUseCaseImpl
import ch.klara.ehealth.app.data.usecase.nonepr.valuetypes.GetDiseaseListUseCaseImpl
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetAllergyListUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetBloodTypeListUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetDiseaseListUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ra.NonEprValueTypeRepository
import session.EHealthAppSession

/** What the application component builds through NonEprValueTypeModule (its SwitchingProvider cases and use-case factories). */
@Module
@InstallIn(SingletonComponent::class)
class NonEprValueTypeModule {
    /**
     * This provider is unscoped, so each injection gets a new GetAllergyListUseCaseImpl. The
     * blood-type and disease providers below behave the same way.
     */
    @Provides
    fun provideGetAllergyListUseCase(nonEprValueTypeRepository: NonEprValueTypeRepository, eHealthAppSession: EHealthAppSession): GetAllergyListUseCase =
        GetAllergyListUseCaseImpl(nonEprValueTypeRepository, eHealthAppSession)

    @Provides
    fun provideGetBloodTypeListUseCase(nonEprValueTypeRepository: NonEprValueTypeRepository, eHealthAppSession: EHealthAppSession): GetBloodTypeListUseCase =
        GetBloodTypeListUseCaseImpl(nonEprValueTypeRepository, eHealthAppSession)

    @Provides
    fun provideGetDiseaseListUseCase(nonEprValueTypeRepository: NonEprValueTypeRepository, eHealthAppSession: EHealthAppSession): GetDiseaseListUseCase =
        GetDiseaseListUseCaseImpl(nonEprValueTypeRepository, eHealthAppSession)

    @Provides
    @Singleton
    fun provideNonEprValueTypeRepository(realProfileAPI: RealProfileAPI, eHealthAppSession: EHealthAppSession): NonEprValueTypeRepository =
        NonEprValueTypeRepositoryImpl(realProfileAPI, eHealthAppSession)
}
