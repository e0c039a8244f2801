/*
 * Takes a nullable local Uri and streams back a nullable Uri.
 */
package ch.klara.ehealth.app.domain.usecase.nonepr.local

import android.net.Uri
import kotlinx.coroutines.flow.Flow

interface SetUserProfilePictureUseCase {
    operator fun invoke(localPath: Uri?): Flow<Uri?>
}
