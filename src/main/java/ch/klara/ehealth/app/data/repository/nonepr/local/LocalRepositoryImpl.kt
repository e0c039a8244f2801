/*
 * Keeps per-user document state in a local database: read marks, favorites, tags, a profile
 * picture and terms-and-conditions acceptance. Most calls read the user name from the session and
 * pass it to the matching DAO as the user key, so results follow whoever is signed in. Reads hand
 * back DAO flows unchanged. Most writes run their DAO calls on the IO dispatcher inside a cold
 * flow. That flow does nothing until it is collected, then emits Resource.Success(true), or
 * rethrows any DAO exception to the collector.
 */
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
import localrepository.NonEprLocalRepository
import ch.klara.ehealth.core.domain.Resource
import timber.log.Timber
import session.EHealthAppSession

class LocalRepositoryImpl(
    val nonEPRDatabase: NonEPRDatabase,
    val eHealthAppSession: EHealthAppSession
) : NonEprLocalRepository {
    override fun getReadDocuments(): Flow<List<DocumentReadStatus>> {
        return nonEPRDatabase.documentReadStatusDao.getReadDocuments(eHealthAppSession.getUserName())
    }

    override fun getProfilePicture(): Flow<UserProfilePicture?> {
        return nonEPRDatabase.userProfilePictureDao.getProfilePicture(eHealthAppSession.getUserName())
    }

    override fun setProfilePicture(uri: Uri?) {
        // This write runs on the caller's thread rather than in a flow. Kotlin's toString on a
        // null Uri gives the text "null", so clearing the picture stores that string rather than a
        // missing value.
        nonEPRDatabase.userProfilePictureDao.insert(UserProfilePicture(eHealthAppSession.getUserName(), uri.toString()))
    }

    override fun getReadStatus(documentId: String): Flow<Boolean> {
        return nonEPRDatabase.documentReadStatusDao.getReadStatus(documentId, eHealthAppSession.getUserName())
    }

    override fun getAllTags(): Flow<List<DocumentTag>> {
        return nonEPRDatabase.documentTagDao.getAllTags(eHealthAppSession.getUserName())
    }

    override fun getFavoriteDocuments(): Flow<List<DocumentFavoriteStatus>> {
        return nonEPRDatabase.documentFavoriteStatusDao.getFavoriteDocuments(eHealthAppSession.getUserName())
    }

    override fun getTagsByDocumentId(documentId: String): Flow<List<DocumentTag>> {
        Timber.i("getTagsByDocumentId: $documentId :${eHealthAppSession.getUserName()}")
        return nonEPRDatabase.documentTagDao.getTagsByDocumentId(documentId, eHealthAppSession.getUserName())
    }

    override fun getFavoriteStatus(documentId: String): Flow<Boolean> {
        return nonEPRDatabase.documentFavoriteStatusDao.getFavoriteStatus(documentId, eHealthAppSession.getUserName())
    }

    override fun updateFavoriteDocument(documentIds: List<String>, isFavorite: Boolean): Flow<Resource<Boolean>> {
        return flow {
            // The user name is read when the flow is collected, not when this method is called, so
            // a later login change affects the rows written.
            val userId = this@LocalRepositoryImpl.eHealthAppSession.getUserName()
            if (isFavorite) {
                // Each id becomes its own row marked true for this user; for example, ids ["a",
                // "b"] insert two rows in a single DAO call.
                nonEPRDatabase.documentFavoriteStatusDao.insert(documentIds.map { docId ->
                    DocumentFavoriteStatus(docId, true, userId)
                })
            } else {
                // Unfavoriting goes through a separate DAO update keyed by the ids and user,
                // instead of inserting rows with false.
                nonEPRDatabase.documentFavoriteStatusDao.updateFavoriteStatus(documentIds, userId)
            }
            emit(Resource.Success(true))
        }.flowOn(Dispatchers.IO)
    }

    override fun updateReadDocument(documentId: List<String>, isRead: Boolean): Flow<Resource<Boolean>> {
        return flow {
            val userId = this@LocalRepositoryImpl.eHealthAppSession.getUserName()
            if (isRead) {
                // Same pattern as favorites: one row per id, all marked read for the collecting
                // user.
                nonEPRDatabase.documentReadStatusDao.insert(documentId.map { docId ->
                    DocumentReadStatus(docId, true, userId)
                })
            } else {
                nonEPRDatabase.documentReadStatusDao.updateReadStatus(documentId, userId)
            }
            emit(Resource.Success(true))
        }.flowOn(Dispatchers.IO)
    }

    override fun addTag(documentId: String, tags: List<String>): Flow<Resource<Boolean>> {
        return flow {
            // Tags are inserted one DAO call at a time, each with the document id and the current
            // user. An empty list inserts nothing but still emits success.
            tags.forEach { tag ->
                nonEPRDatabase.documentTagDao.insert(DocumentTag(documentId,
                    tag, eHealthAppSession.getUserName()))
            }
            emit(Resource.Success(true))
        }.flowOn(Dispatchers.IO)
    }
    override fun removeDocumentTag(tags: List<DocumentTag>): Flow<Resource<Boolean>> {
        return flow {
            // The given rows are deleted by their ids, so the same tag on another document or of
            // another user stays.
            nonEPRDatabase.documentTagDao.delete(tags)
            emit(Resource.Success(true))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Unlike the other calls, the T&C status is keyed by the caller's userId, not by the session
     * user name.
     */
    override fun addTCStatus(userId: String, isAccepted: Boolean): Flow<Resource<Boolean>> {
        return flow {
            nonEPRDatabase.userTCStatusDao
                .insert(UserTCStatus(userId = userId, isAccepted = isAccepted))
            emit(Resource.Success(true))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Also keyed by the given userId, so it can be read for any user id the caller supplies.
     */
    override fun getTCStatus(userId: String): Flow<UserTCStatus?> {
        return nonEPRDatabase.userTCStatusDao.getTCStatus(userId)
    }

}
