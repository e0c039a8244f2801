package ch.klara.ehealth.app.data.usecase.nonepr.local

import android.net.Uri
import fileutils.uriToFile
import ch.klara.ehealth.app.data.repository.nonepr.database.model.UserProfilePicture
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetUserProfilePictureUseCase
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import kotlinx.coroutines.flow.map
import localrepository.NonEprLocalRepository as NonEprRepository

/**
 * Use case for retrieving the user's profile picture.
 * @param nonEprRepository The repository for non-EPR data access.
 * @param filesUtils Utility class for file operations and storage management.
 */
class GetUserProfilePictureUseCaseImpl(
    private val filesUtils: FilesUtils,
    private val nonEprRepository: NonEprRepository,
) : GetUserProfilePictureUseCase {

    /**
     * Returns a flow stream of the user profile picture.
     */
    override fun invoke() = nonEprRepository.getProfilePicture().map { userProfilePicture: UserProfilePicture? ->
        userProfilePicture?.let {
            // A stored value of "null" means there is no picture
            if (userProfilePicture.localUri == "null") {
                // Leaves the map lambda, so this emission becomes null. The stored record is
                // dropped.
                return@map null
            }

            val uri = Uri.parse(userProfilePicture.localUri)

            // Falls back to an empty file name when the URI cannot be parsed or converted to a
            // file.
            val name = uri?.let { uriToFile(it) }?.name ?: ""
            // Runs on every upstream emission, so each repository update copies the file again.
            val newUri =
                filesUtils.copyToDirectory(
                    Uri.parse(userProfilePicture.localUri),
                    FilesUtils.previewDirName,
                    name
                )


            // If copying fails, null is emitted instead of the stored record, even though a URI
            // was stored.
            newUri?.let {
                userProfilePicture
                    .copy(
                        localUri = uriToFile(newUri).absolutePath
                    )
            }
        }
    }

}
