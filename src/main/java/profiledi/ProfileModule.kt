/*
 * Hilt module in the singleton component that turns a Context, NonEprRepository, RetrofitManager
 * and UserRepository into the profile use cases, API proxies and repository. Both Retrofit
 * interfaces come from the same RetrofitManager.create, and the repository is built on the
 * ProfileAPI binding, so Dagger resolves that API before the repository. Scoped bindings are
 * created once per component, and unscoped ones on every injection.
 */
package profiledi

import android.content.Context
import ch.klara.ehealth.app.data.api.nonepr.ProfileAPI
import ch.klara.ehealth.app.data.api.nonepr.RealProfileAPI
import ch.klara.ehealth.app.data.repository.nonepr.profile.MockProfileRepositoryImpl
import ch.klara.ehealth.app.data.usecase.nonepr.profile.SaveBitmapToLocalUseCaseImpl
import ch.klara.ehealth.app.data.usecase.nonepr.profile.UpdateProfileUseCaseImpl
import ch.klara.ehealth.app.domain.usecase.nonepr.profile.SaveBitmapToLocalUseCase
import ch.klara.ehealth.app.domain.usecase.nonepr.profile.UpdateProfileUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import noneprrepository.NonEprRepository
import profile.ProfileRepository
import retrofitmanager.RetrofitManager
import user.UserRepository

/** What the application component builds through ProfileModule (its SwitchingProvider cases and use-case factories). */
@Module
@InstallIn(SingletonComponent::class)
class ProfileModule {
    /**
     * Unscoped, so each injection point gets its own use case bound to the given Context.
     */
    @Provides
    fun provideSaveBitmapToLocalUseCase(context: Context): SaveBitmapToLocalUseCase =
        SaveBitmapToLocalUseCaseImpl(context)

    @Provides
    fun provideUpdateProfileUseCase(nonEprRepository: NonEprRepository): UpdateProfileUseCase =
        UpdateProfileUseCaseImpl(nonEprRepository)

    @Provides
    @Singleton
    fun provideRealProfileAPI(retrofitManager: RetrofitManager): RealProfileAPI =
        retrofitManager.create(RealProfileAPI::class.java)

    /**
     * Takes ProfileAPI, not RealProfileAPI, and the one instance is shared app-wide.
     */
    @Provides
    @Singleton
    fun provideProfileRepository(profileAPI: ProfileAPI, userRepository: UserRepository): ProfileRepository =
        MockProfileRepositoryImpl(profileAPI, userRepository)

    @Provides
    @Singleton
    fun provideProfileAPI(retrofitManager: RetrofitManager): ProfileAPI =
        retrofitManager.create(ProfileAPI::class.java)
}
