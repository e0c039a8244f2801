/*
 * A Hilt module, installed in the singleton component, that tells Dagger how to build the app's
 * repositories, session, network objects and file and analytics helpers. Each @Singleton method
 * runs at most once per application component, and its result is shared by every injection point.
 * The three RetrofitManager methods have no scope, so each request gets a new manager. Dagger
 * resolves each parameter from other bindings first; for example, the session needs
 * PreferenceCache and FeatureSwitchManager, and the local repository in turn needs the session.
 */
package appdi

import android.content.Context
import cache.PreferenceCache
import ch.klara.ehealth.app.data.EHealthAppSessionImpl
import ch.klara.ehealth.app.data.repository.epr.EprRepositoryImpl
import ch.klara.ehealth.app.data.repository.nonepr.NonEprRepositoryImpl
import ch.klara.ehealth.app.data.repository.nonepr.database.NonEPRDatabase
import ch.klara.ehealth.app.data.repository.nonepr.local.LocalRepositoryImpl
import ch.klara.ehealth.app.data.usecase.common.GetExternalUrlUseCaseImpl
import ch.klara.ehealth.app.presentation.utils.AndroidFileCipher
import ch.klara.ehealth.app.presentation.utils.FileCipher
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import ch.klara.ehealth.app.presentation.utils.FilesUtilsImpl
import ch.klara.ehealth.core.analytics.AnalyticService
import ch.klara.ehealth.core.analytics.FirebaseAnalyticService
import ch.klara.ehealth.core.data.network.ConnectivityDataSource
import ch.klara.ehealth.oauth.data.APIProvider
import com.google.gson.Gson
import consentrepository.ConsentRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import eprrepository.EprRepository
import featureswitch.FeatureSwitchManager
import javax.inject.Singleton
import localrepository.NonEprLocalRepository
import noneprrepository.NonEprRepository
import patientrepository.PatientRepository
import profile.ProfileRepository
import ra.NonEprValueTypeRepository
import repository.DocumentRepository
import repository.EprRepository as ValueTypeRepository
import repository.MeDataRepository
import repository.VaccinationRepository
import retrofitmanager.RetrofitManager
import session.EHealthAppSession
import switches.FeatureSwitchRepository
import usecase.GetExternalUrlUseCase
import user.UserRepository

/** What the application component builds through EHealthModule (its SwitchingProvider cases and use-case factories). */
@Module
@InstallIn(SingletonComponent::class)
class EHealthModule {
    /**
     * Wraps the Retrofit instance returned by APIProvider.provideRetrofit() in a new
     * RetrofitManager each time, because this binding has no scope.
     */
    @Provides
    fun provideMockApiQualifierRetrofitManager(gson: Gson, connectivityDataSource: ConnectivityDataSource, userRepository: UserRepository, eHealthAppSession: EHealthAppSession): RetrofitManager =
        RetrofitManager(APIProvider.provideRetrofit())

    /**
     * Builds a new RetrofitManager around APIProvider.provideRetrofit() on each request.
     */
    @Provides
    fun provideRealApiQualifierRetrofitManager(gson: Gson, connectivityDataSource: ConnectivityDataSource, userRepository: UserRepository, eHealthAppSession: EHealthAppSession): RetrofitManager =
        RetrofitManager(APIProvider.provideRetrofit())

    /**
     * Builds a new RetrofitManager around APIProvider.provideRetrofit() on each request.
     */
    @Provides
    fun provideSwissPostApiQualifierRetrofitManager(gson: Gson, connectivityDataSource: ConnectivityDataSource, userRepository: UserRepository, eHealthAppSession: EHealthAppSession): RetrofitManager =
        RetrofitManager(APIProvider.provideRetrofit())

    /**
     * A shared NonEprRepositoryImpl built from the me-data, consent, profile, feature-switch and
     * local repositories, passed in that argument order.
     */
    @Provides
    @Singleton
    fun provideNonEprRepository(meDataRepository: MeDataRepository, consentRepository: ConsentRepository, nonEprValueTypeRepository: NonEprValueTypeRepository, profileRepository: ProfileRepository, featureSwitchRepository: FeatureSwitchRepository, nonEprLocalRepository: NonEprLocalRepository): NonEprRepository =
        NonEprRepositoryImpl(meDataRepository, consentRepository, profileRepository, featureSwitchRepository, nonEprLocalRepository)

    /**
     * One Gson with default settings, shared across the app.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson =
        Gson()

    /**
     * One ConnectivityDataSource, built from the Context that Dagger supplies and shared by every
     * caller.
     */
    @Provides
    @Singleton
    fun provideConnectivityDataSource(context: Context): ConnectivityDataSource =
        ConnectivityDataSource(context)

    /**
     * Built from PreferenceCache and the FeatureSwitchManager singleton from
     * provideSwitchesFeatureManager, so the session and any other injector share one manager
     * instance.
     */
    @Provides
    @Singleton
    fun provideSwissPostAppSession(preferenceCache: PreferenceCache, featureSwitchManager: FeatureSwitchManager): EHealthAppSession =
        EHealthAppSessionImpl(preferenceCache, featureSwitchManager)

    /**
     * Builds the FeatureSwitchManager with its no-argument constructor, once per application
     * component.
     */
    @Provides
    @Singleton
    fun provideSwitchesFeatureManager(context: Context): FeatureSwitchManager =
        FeatureSwitchManager()

    /**
     * Depends on the session binding, so provideSwissPostAppSession runs before this method the
     * first time the local repository is needed.
     */
    @Provides
    @Singleton
    fun provideLocalRepository(nonEPRDatabase: NonEPRDatabase, eHealthAppSession: EHealthAppSession): NonEprLocalRepository =
        LocalRepositoryImpl(nonEPRDatabase, eHealthAppSession)

    /**
     * Needs the FileCipher binding, so the first request for FilesUtils also builds the shared
     * AndroidFileCipher.
     */
    @Provides
    @Singleton
    fun provideFilesUtils(context: Context, fileCipher: FileCipher): FilesUtils =
        FilesUtilsImpl(context, fileCipher)

    /**
     * One AndroidFileCipher tied to the supplied Context.
     */
    @Provides
    @Singleton
    fun provideFileCipher(context: Context): FileCipher =
        AndroidFileCipher(context)

    /**
     * Firebase-backed analytics. AnalyticServiceFactory calls this method and throws if it returns
     * null, through Preconditions.checkNotNullFromProvides.
     */
    @Provides
    @Singleton
    fun provideAnalyticService(context: Context): AnalyticService =
        FirebaseAnalyticService(context)

    /**
     * The URL use case is built from the Context alone.
     */
    @Provides
    @Singleton
    fun provideGetExternalUrlUseCase(context: Context): GetExternalUrlUseCase =
        GetExternalUrlUseCaseImpl(context)

    /**
     * Combines the value-type, document, patient and vaccination repositories into one
     * eprrepository.EprRepository. The ValueTypeRepository import alias keeps
     * repository.EprRepository apart from this return type of the same simple name.
     */
    @Provides
    @Singleton
    fun provideEprRepository(valueTypeRepository: ValueTypeRepository, documentRepository: DocumentRepository, patientRepository: PatientRepository, vaccinationRepository: VaccinationRepository): EprRepository =
        EprRepositoryImpl(valueTypeRepository, documentRepository, patientRepository, vaccinationRepository)
}
