/*
 * Sends a profile update through the profile API and reports it as a flow of resource states. The
 * flow emits Loading first. It then emits either a ProfileModel taken from the response or the
 * API's own non-success state. The work runs on the injected dispatcher, which is IO by default.
 */
package ch.klara.ehealth.app.data.repository.nonepr.profile

import ch.klara.ehealth.app.data.api.epr.request.UpdateProfileRequestDTO
import ch.klara.ehealth.app.data.api.nonepr.ProfileAPI
import ch.klara.ehealth.app.data.api.nonepr.model.ProfileResponseDto
import ch.klara.ehealth.app.domain.model.ProfileModel
import ch.klara.ehealth.core.data.SafeCallAPI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import profile.ProfileRepository
import ch.klara.ehealth.core.domain.Resource as ApiResource
import user.UserRepository

class MockProfileRepositoryImpl(
    private val profileAPI: ProfileAPI,
    private val userRepository: UserRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ProfileRepository {

    override fun updateProfile(id: Int, requestDTO: UpdateProfileRequestDTO): Flow<ApiResource<ProfileModel>> =
        flow {
            // Loading goes out before the network call so collectors can show progress, so each
            // collection yields Loading and then one result.
            emit(ApiResource.Loading)
            // The call is wrapped by SafeCallAPI.callApi, and the when below branches on the
            // Resource it returns.
            val result: ApiResource<ProfileResponseDto> = SafeCallAPI.callApi(
                api = { profileAPI.updateProfile(id, requestDTO) }
            )
            // A single emit carries whichever branch the when picks, so the result is the last
            // value after Loading.
            emit(
                when (result) {
                    is ApiResource.Success -> {
                        val profileResponseDto: ProfileResponseDto = result.data
                        // The DTO is first turned into the toMeData result, and only that result's
                        // profile is kept.
                        val userResponseModel = profileResponseDto.toMeData()
                        val profileModel: ProfileModel = userResponseModel.profileModel
                        ApiResource.Success(profileModel)
                    }
                    // Every non-success state is passed on unchanged
                    else -> result as ApiResource<ProfileModel>
                }
            )
        }.flowOn(defaultDispatcher)
}
