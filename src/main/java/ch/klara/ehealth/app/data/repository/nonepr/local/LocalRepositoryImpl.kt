package ch.klara.ehealth.app.data.repository.nonepr.local

import android.net.Uri
import ch.klara.ehealth.app.data.repository.nonepr.database.NonEPRDatabase
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentFavoriteStatus
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentReadStatus
import ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentTag
import ch.klara.ehealth.app.data.repository.nonepr.database.model.UserProfilePicture
import ch.klara.ehealth.app.data.repository.nonepr.database.model.UserTCStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import na.DocumentListAction
import ch.klara.ehealth.core.domain.Resource as Resource2
import timber.log.Timber
import session.EHealthAppSession

class LocalRepositoryImpl(
    val nonEPRDatabase: NonEPRDatabase,
    val eHealthAppSession: EHealthAppSession
) : DocumentListAction {
    /**
     * The session user id is read when this is called, so the returned flow stays bound to that
     * user.
     */
    override fun getReadDocuments(): Flow<List<DocumentReadStatus>> {
        return nonEPRDatabase.getDocumentReadStatusDao().getReadDocuments(eHealthAppSession.userId)
    }

    override fun getProfilePicture(): Flow<UserProfilePicture?> {
        return nonEPRDatabase.getUserProfilePictureDao().getProfilePicture(eHealthAppSession.userId)
    }

    override fun setProfilePicture(uri: Uri?) {
        // A null uri becomes the text "null" through Kotlin's toString, not a null column.
        nonEPRDatabase.getUserProfilePictureDao().insert(UserProfilePicture(eHealthAppSession.userId, uri.toString()))
    }

    override fun getReadStatus(documentId: String): Flow<Boolean> {
        return nonEPRDatabase.getDocumentReadStatusDao().getReadStatus(documentId, eHealthAppSession.userId)
    }

    override fun getAllTags(): Flow<List<DocumentTag>> {
        return nonEPRDatabase.getDocumentTagDao().getAllTags(eHealthAppSession.userId)
    }

    override fun getFavoriteDocuments(): Flow<List<DocumentFavoriteStatus>> {
        return nonEPRDatabase.getDocumentFavoriteStatusDao().getFavoriteDocuments(eHealthAppSession.userId)
    }

    override fun getTagsByDocumentId(documentId: String): Flow<List<DocumentTag>> {
        Timber.i("getTagsByDocumentId: $documentId :${eHealthAppSession.userId}")
        return nonEPRDatabase.getDocumentTagDao().getTagsByDocumentId(documentId, eHealthAppSession.userId)
    }

    override fun getFavoriteStatus(documentId: String): Flow<Boolean> {
        return nonEPRDatabase.getDocumentFavoriteStatusDao().getFavoriteStatus(documentId, eHealthAppSession.userId)
    }

    override fun updateFavoriteDocument(documentIds: List<String>, isFavorite: Boolean): Flow<Resource2<Boolean>> {
        return flow {
            // The user id is read when the flow is collected, not when this method is called, so
            // the write goes to whichever user the session holds at collection time.
            val userId = this@LocalRepositoryImpl.eHealthAppSession.userId
            if (isFavorite) {
                nonEPRDatabase.getDocumentFavoriteStatusDao().insert(documentIds.map { docId ->
                    DocumentFavoriteStatus(docId, true, userId)
                })
            } else {
                // Un-favoriting does not insert rows with false; it hands the ids and user to
                // updateFavoriteStatus.
                nonEPRDatabase.getDocumentFavoriteStatusDao().updateFavoriteStatus(documentIds, userId)
            }
            // Success is emitted only after the write returns; a thrown database error reaches the
            // collector instead, so no failure value is ever emitted.
            emit(Resource2.Success(true))
        }.flowOn(Dispatchers.IO)
    }

    override fun updateReadDocument(documentId: List<String>, isRead: Boolean): Flow<Resource2<Boolean>> {
        return flow {
            val userId = this@LocalRepositoryImpl.eHealthAppSession.userId
            if (isRead) {
                nonEPRDatabase.getDocumentReadStatusDao().insert(documentId.map { docId ->
                    DocumentReadStatus(docId, true, userId)
                })
            } else {
                nonEPRDatabase.getDocumentReadStatusDao().updateReadStatus(documentId, userId)
            }
            emit(Resource2.Success(true))
        }.flowOn(Dispatchers.IO)
    }

    override fun addTag(documentId: String, tags: List<String>): Flow<Resource2<Boolean>> {
        return flow {
            // One insert per tag. An empty list writes nothing but still reports success.
            tags.forEach { tag ->
                nonEPRDatabase.getDocumentTagDao().insert(DocumentTag(documentId,
                    tag, eHealthAppSession.userId))
            }
            emit(Resource2.Success(true))
        }.flowOn(Dispatchers.IO)
    }
    override fun removeDocumentTag(tags: List<String>): Flow<Resource2<Boolean>> {
        return flow {
            // Only tag names are passed here; neither a document id nor the session user id
            // reaches this call.
            nonEPRDatabase.getDocumentTagDao().delete(tags)
            emit(Resource2.Success(true))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Keyed by the caller's userId rather than the session's.
     */
    override fun addTCStatus(userId: String, isAccepted: Boolean): Flow<Resource2<Boolean>> {
        return flow {
            nonEPRDatabase.getUserTCStatusDao()
                .insert(UserTCStatus(userId = userId, isTCAccepted = isAccepted))
            emit(Resource2.Success(true))
        }.flowOn(Dispatchers.IO)
    }

    override fun getTCStatus(userId: String): Flow<UserTCStatus?> {
        return nonEPRDatabase.getUserTCStatusDao().getTCStatus(userId)
    }

}
