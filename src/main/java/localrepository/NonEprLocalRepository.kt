/*
 * Declares the device-local store as flows. The read methods return a Flow of stored rows, flags
 * or a nullable record. The document, tag and T&C writes return Flow<Resource<Boolean>> to report
 * their outcome, while setProfilePicture returns nothing.
 */
package localrepository

import android.net.Uri
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentFavoriteStatus
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentReadStatus
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentTag
import ch.klara.ehealth.app.data.repository.nonepr.database.model.UserProfilePicture
import ch.klara.ehealth.app.data.repository.nonepr.database.model.UserTCStatus
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.Flow

/** What the app keeps on the device only, per signed-in user: read/favourite flags, tags, T&C, profile picture. */
interface NonEprLocalRepository {
    fun getReadDocuments(): Flow<List<DocumentReadStatus>>
    /**
     * The flow can emit null, so collectors must handle the case where no picture record is
     * present.
     */
    fun getProfilePicture(): Flow<UserProfilePicture?>
    fun setProfilePicture(uri: Uri?)
    /**
     * Keyed by one document id; the flow carries a plain Boolean rather than a row.
     */
    fun getReadStatus(documentId: String): Flow<Boolean>
    fun getAllTags(): Flow<List<DocumentTag>>
    fun getFavoriteDocuments(): Flow<List<DocumentFavoriteStatus>>
    fun getTagsByDocumentId(documentId: String): Flow<List<DocumentTag>>
    fun getFavoriteStatus(documentId: String): Flow<Boolean>
    /**
     * Takes a list, so one call sets the same favourite flag on several documents.
     */
    fun updateFavoriteDocument(documentIds: List<String>, isFavorite: Boolean): Flow<Resource<Boolean>>
    fun updateReadDocument(documentId: List<String>, isRead: Boolean): Flow<Resource<Boolean>>
    /**
     * Adds several tag strings to a single document, whereas removal below works on DocumentTag
     * rows.
     */
    fun addTag(documentId: String, tags: List<String>): Flow<Resource<Boolean>>
    fun removeDocumentTag(tags: List<DocumentTag>): Flow<Resource<Boolean>>
    /**
     * The T&C methods are keyed by an explicit userId rather than by the signed-in user
     * implicitly.
     */
    fun addTCStatus(userId: String, isAccepted: Boolean): Flow<Resource<Boolean>>
    /**
     * The flow can emit null, which a caller must treat as no stored status for that userId.
     */
    fun getTCStatus(userId: String): Flow<UserTCStatus?>
}
