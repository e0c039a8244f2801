package ch.klara.ehealth.app.data.usecase.nonepr.local

import android.net.Uri
import ch.klara.ehealth.app.domain.usecase.nonepr.local.SetUserProfilePictureUseCase
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import localrepository.NonEprLocalRepository as NonEprRepository

/**
 * Use case for setting the user's profile picture.
 * The profile picture is copied to a local directory.
 *
 * @param nonEprRepository The repository for non-EPR data access.
 * @param filesUtils Utility class for file operations and storage management.
 */
class SetUserProfilePictureUseCaseImpl(
    private val filesUtils: FilesUtils,
    val nonEprRepository: NonEprRepository,
) : SetUserProfilePictureUseCase {

    /**
     * Sets the user's profile picture from the provided URI.
     *
     * @param uri The URI of the image to set as the profile picture.
     * @return A Flow emitting the new local URI of the profile picture, or null if no URI was given or copying failed.
     */
    override fun invoke(uri: Uri?) = flow {

        // A null uri clears the stored picture before emitting null.
        if (uri == null) {
            nonEprRepository.setProfilePicture(null)
            emit(null)
            return@flow
        }

        // Resolve the file to copy from the provided URI
        val file = filesUtils.resolveFile(
            uri,
            fileName = null, type = FilesUtils.FileType.JPEG
        ) ?: run { emit(null); return@flow }

        val originExtension = file.extension

        val timestamp = System.currentTimeMillis()
        // The name comes from the copy time, e.g. millis 1234 and extension jpg give "1234.jpg".
        val displayName = "$timestamp.$originExtension"

        // Copy the file to the target directory
        val newUri = filesUtils.copyToDirectory(
            uri,
            FilesUtils.profilePictureDirName,
            displayName
        )

        // The resolved file is deleted whether or not the copy succeeded. The copy reads from the
        // original uri, not from this file.
        file.delete()

        // On failure the repository is not updated, so any previously stored picture stays in
        // place.
        if (newUri == null) {
            emit(null)
        } else {
            nonEprRepository.setProfilePicture(newUri)
            emit(newUri)
        }

    }.flowOn(Dispatchers.IO)
}
