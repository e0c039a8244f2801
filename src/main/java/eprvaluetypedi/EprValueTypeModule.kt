/*
 * Hilt module installed in the application-wide component that binds the value-type repository,
 * its local store and two document use cases. The repository and the local store are singletons,
 * so every use case shares one ValueTypeLocal. The use cases are unscoped and built anew for each
 * injection.
 */
package eprvaluetypedi

import android.content.Context
import ch.klara.ehealth.app.data.repository.epr.document.cache.InMemoryDocumentCache
import ch.klara.ehealth.app.data.repository.epr.valuetypes.ValueTypeLocal
import ch.klara.ehealth.app.data.repository.epr.valuetypes.ValueTypeRepositoryImpl
import ch.klara.ehealth.app.data.usecase.epr.document.GetDocumentListValueTypeUseCaseImpl
import ch.klara.ehealth.app.data.usecase.epr.document.GetMetadataInitScreenUseCaseImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import eprrepository.EprRepository
import javax.inject.Singleton
import noneprrepository.NonEprRepository
import repository.EprRepository as ValueTypeRepository
import usecase.GetDocumentListValueTypeUseCase
import usecase.GetMetadataInitScreenUseCase

/** What the application component builds through EprValueTypeModule (its SwitchingProvider cases and use-case factories). */
@Module
@InstallIn(SingletonComponent::class)
class EprValueTypeModule {
    /**
     * Unscoped: each injection gets a new GetDocumentListValueTypeUseCaseImpl over the shared
     * cache and repositories.
     */
    @Provides
    fun provideGetDocumentListValueTypeUseCase(inMemoryDocumentCache: InMemoryDocumentCache, eprRepository: EprRepository, nonEprRepository: NonEprRepository): GetDocumentListValueTypeUseCase =
        GetDocumentListValueTypeUseCaseImpl(inMemoryDocumentCache, eprRepository, nonEprRepository)

    @Provides
    fun provideGetMetadataInitScreenUseCase(eprRepository: EprRepository): GetMetadataInitScreenUseCase =
        GetMetadataInitScreenUseCaseImpl(eprRepository)

    /**
     * Bound under the aliased repository.EprRepository type, not eprrepository.EprRepository, and
     * wraps the singleton ValueTypeLocal.
     */
    @Provides
    @Singleton
    fun provideEprValueTypeRepository(valueTypeLocal: ValueTypeLocal): ValueTypeRepository =
        ValueTypeRepositoryImpl(valueTypeLocal)

    /**
     * One instance for the application component, built from the injected Context.
     */
    @Provides
    @Singleton
    fun provideValueTypeLocal(context: Context): ValueTypeLocal =
        ValueTypeLocal(context)
}
