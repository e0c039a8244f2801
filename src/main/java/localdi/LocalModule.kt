/*
 * Binds the domain use cases for device-local data to their implementations, and every use case is
 * built around the NonEprRepository except the clear use case, which takes the NonEPRDatabase
 * itself. The database and the PassphraseProvider are both @Singleton, so the application
 * component builds one of each and hands that same pair to every consumer. The use cases carry no
 * scope, so a fresh implementation is constructed for each injection. Consumers see only the
 * interface types these methods return.
 */
package localdi

import android.content.Context
import ch.klara.ehealth.app.data.repository.nonepr.database.NonEPRDatabase
import ch.klara.ehealth.app.data.usecase.nonepr.local.*
import ch.klara.ehealth.app.domain.usecase.nonepr.local.AddUserTCUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.ClearNonEprDatabaseUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetAllDocumentTagsUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetAllFavoriteDocumentUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetAllReadDocumentUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetDocumentTagsUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetFavoriteDocumentUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetReadDocumentUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetUserProfilePictureUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetUserTCUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.SetDocumentTagUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.SetUserProfilePictureUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.UpdateFavoriteDocumentUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.local.UpdateReadDocumentUseCase
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import noneprrepository.NonEprRepository
import passphrase.PassphraseProvider
import passphrase.PassphraseProviderImpl

/** What the application component builds through LocalModule (its SwitchingProvider cases and use-case factories). */
@Module
@InstallIn(SingletonComponent::class)
class LocalModule {
    /**
     * Unscoped: each injection of GetAllFavoriteDocumentUseCase gets a new
     * GetAllFavoriteDocumentUseCaseImpl around the shared repository.
     */
    @Provides
    fun provideGetAllFavoriteDocumentUseCase(nonEprRepository: NonEprRepository): GetAllFavoriteDocumentUseCase =
        GetAllFavoriteDocumentUseCaseImpl(nonEprRepository)

    @Provides
    fun provideGetAllReadDocumentUseCase(nonEprRepository: NonEprRepository): GetAllReadDocumentUseCase =
        GetAllReadDocumentUseCaseImpl(nonEprRepository)

    @Provides
    fun provideUpdateFavoriteDocumentUseCase(nonEprRepository: NonEprRepository): UpdateFavoriteDocumentUseCase =
        UpdateFavoriteDocumentUseCaseImpl(nonEprRepository)

    @Provides
    fun provideUpdateReadDocumentUseCase(nonEprRepository: NonEprRepository): UpdateReadDocumentUseCase =
        UpdateReadDocumentUseCaseImpl(nonEprRepository)

    @Provides
    fun provideSetDocumentTagUseCase(nonEprRepository: NonEprRepository): SetDocumentTagUseCase =
        SetDocumentTagUseCaseImpl(nonEprRepository)

    @Provides
    fun provideGetDocumentTagsUseCase(nonEprRepository: NonEprRepository): GetDocumentTagsUseCase =
        GetDocumentTagsUseCaseImpl(nonEprRepository)

    @Provides
    fun provideGetAllDocumentTagsUseCase(nonEprRepository: NonEprRepository): GetAllDocumentTagsUseCase =
        GetAllDocumentTagsUseCaseImpl(nonEprRepository)

    @Provides
    fun provideGetFavoriteDocumentUseCase(nonEprRepository: NonEprRepository): GetFavoriteDocumentUseCase =
        GetFavoriteDocumentUseCaseImpl(nonEprRepository)

    @Provides
    fun provideGetReadDocumentUseCase(nonEprRepository: NonEprRepository): GetReadDocumentUseCase =
        GetReadDocumentUseCaseImpl(nonEprRepository)

    @Provides
    fun provideAddUserTCUseCase(nonEprRepository: NonEprRepository): AddUserTCUseCase =
        AddUserTCUseCaseImpl(nonEprRepository)

    @Provides
    fun provideGetUserTCUseCase(nonEprRepository: NonEprRepository): GetUserTCUseCase =
        GetUserTCUseCaseImpl(nonEprRepository)

    /**
     * The NonEPRDatabase parameter is resolved through provideNonEprDatabase, so this use case
     * clears the one singleton database the component holds rather than a new one.
     */
    @Provides
    fun provideClearNonEprDatabaseUseCase(nonEPRDatabase: NonEPRDatabase): ClearNonEprDatabaseUseCase =
        ClearNonEprDatabaseUseCaseImpl(nonEPRDatabase)

    /**
     * The implementation's constructor takes FilesUtils first and the repository second, the
     * reverse of this method's parameters, so the order here must be kept if either signature
     * changes.
     */
    @Provides
    fun provideSetUserProfilePictureUseCase(nonEprRepository: NonEprRepository, filesUtils: FilesUtils): SetUserProfilePictureUseCase =
        SetUserProfilePictureUseCaseImpl(filesUtils, nonEprRepository)

    /**
     * Same swapped argument order as the setter above: FilesUtils goes first into
     * GetUserProfilePictureUseCaseImpl.
     */
    @Provides
    fun provideGetUserProfilePictureUseCase(nonEprRepository: NonEprRepository, filesUtils: FilesUtils): GetUserProfilePictureUseCase =
        GetUserProfilePictureUseCaseImpl(filesUtils, nonEprRepository)

    @Provides
    @Singleton
    fun provideNonEprDatabase(context: Context, passphraseProvider: PassphraseProvider): NonEPRDatabase =
        NonEPRDatabase.getDatabase(context, passphraseProvider)

    /**
     * One PassphraseProviderImpl is built from the injected Context and shared by everything that
     * asks for a PassphraseProvider, including the database above.
     */
    @Provides
    @Singleton
    fun providePassphrase(context: Context): PassphraseProvider =
        PassphraseProviderImpl(context)
}
