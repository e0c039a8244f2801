/*
 * Exercises LocalRepositoryImpl's favourite, read and tag records, stored in NonEPRDatabase. The
 * session supplies the user those records are written and read for. Each test builds a fresh
 * repository and session on the shared ehealth preferences, and the tests that switch users
 * through session.setUser show that flags and tags are kept per user.
 */
package ch.klara.ehealth.app.data.repository.nonepr.local

import android.content.Context
import ch.klara.ehealth.app.data.EHealthAppSessionImpl
import ch.klara.ehealth.app.data.repository.nonepr.database.NonEPRDatabase
import ch.klara.ehealth.app.domain.model.UserModel
import ch.klara.ehealth.core.config.BackendEnvironment
import ch.klara.ehealth.core.config.BuildEnvironment
import ch.klara.ehealth.core.config.SwissIdEnvironment
import ch.klara.ehealth.core.data.LocalCacheImpl
import config.AppConfig
import featureswitch.FeatureSwitchManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import passphrase.PassphraseProvider

/** The flags and tags the document list keeps on the device, through the app's local repository and its database on disk. */
@RunWith(RobolectricTestRunner::class)
class LocalRepositoryImplTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    /** The repository on the app's database, with the session whose user it keeps the flags for. */
    private fun localRepository(): Pair<LocalRepositoryImpl, EHealthAppSessionImpl> {
        val realm = "https://auth.login.example/realms/patients/protocol/openid-connect"
        AppConfig.setEnvironments(BackendEnvironment("https://dev.records.example/", "https://patient.portal.example/", "https://api.epr-backend.example/",
            "1.0", "1", "1", SwissIdEnvironment("", "patient-app", "", "", "", "", "", "", "$realm/auth", "$realm/token", "$realm/logout", "$realm/userinfo",
                "https://auth.login.example/")), BuildEnvironment(false, false, false))
        // The database is opened with the passphrase this provider returns.
        val database = NonEPRDatabase.getDatabase(app, object : PassphraseProvider { override fun getPassphrase() = "key" })
        val session = EHealthAppSessionImpl(LocalCacheImpl(app.getSharedPreferences("ehealth", 0)), FeatureSwitchManager())
        // Returning a pair lets a test destructure only the repository, or the session as well
        // when it signs users in.
        return LocalRepositoryImpl(database, session) to session
    }

    @Test
    fun favouritesReadFlagsAndTagsAreStoredAndCleared() = runBlocking {
        val (local) = localRepository()

        // Marks a and b, then unmarks a, and the call with false clears only the ids it lists.
        local.updateFavoriteDocument(listOf("a", "b"), true).last()
        local.updateFavoriteDocument(listOf("a"), false).last()
        // `in "abc"` is a substring test, so ids a, b and c pass while other tests' ids such as
        // "shared" or "letter" are dropped, leaving only b here.
        assertEquals(listOf("b"), local.getFavoriteDocuments().first().map { it.documentId }.filter { it in "abc" }) // the database outlives a test
        // An unmarked document reads back as false.
        assertEquals(false, local.getFavoriteStatus("a").first())

        // Read flags follow the same rule: a and c are set, c is cleared, and a remains.
        local.updateReadDocument(listOf("a", "c"), true).last()
        local.updateReadDocument(listOf("c"), false).last()
        assertEquals(listOf("a"), local.getReadDocuments().first().map { it.documentId }.filter { it in "abc" })
        assertEquals(true, local.getReadStatus("a").first())

        // Two tags are added to a in one call, each coming back as its own entry.
        local.addTag("a", listOf("lab", "2024")).last()
        // removeDocumentTag takes the tag entries themselves, so the lab entry is looked up first.
        local.removeDocumentTag(local.getTagsByDocumentId("a").first().filter { it.tag == "lab" }).last()
        // Only a's other tag remains.
        assertEquals(listOf("2024"), local.getTagsByDocumentId("a").first().map { it.tag })
    }

    @Test
    fun removingATagFromOneDocumentKeepsItOnAnotherDocumentAndOfAnotherUser() = runBlocking {
        val (local, session) = localRepository()
        // signIn swaps the session's current user, and the repository's later calls act for that
        // user.
        fun signIn(id: String) = session.setUser(UserModel(id, "$id@example.test", id, "Muster", "", "", "", null, emptyList()))
        signIn("carla")
        // The same tag goes on letter for the first user, and on letter and invoice for the
        // second.
        local.addTag("letter", listOf("insurance")).last()
        signIn("dora")
        local.addTag("letter", listOf("insurance")).last()
        local.addTag("invoice", listOf("insurance")).last()

        // as the document's tag editor removes it: the document's rows with that tag
        local.removeDocumentTag(local.getTagsByDocumentId("invoice").first().filter { it.tag == "insurance" }).last()
        // The tag is gone from invoice.
        assertEquals(emptyList<String>(), local.getTagsByDocumentId("invoice").first().map { it.tag })
        // The second user's letter keeps the tag, so the removal matched only that document's
        // entries.
        assertEquals(listOf("insurance"), local.getTagsByDocumentId("letter").first().map { it.tag })
        signIn("carla")
        // Back on the first user, their letter's tag is untouched as well.
        assertEquals(listOf("insurance"), local.getTagsByDocumentId("letter").first().map { it.tag })
    }

    @Test
    fun twoUsersOnThePhoneKeepTheirOwnFavouriteAndReadFlagOfOneDocument() = runBlocking {
        val (local, session) = localRepository()
        fun signIn(id: String) = session.setUser(UserModel(id, "$id@example.test", id, "Muster", "", "", "", null, emptyList()))
        // Both users set both flags on the same document id, one after the other.
        for (user in listOf("anna", "ben")) {
            signIn(user)
            local.updateFavoriteDocument(listOf("shared"), true).last()
            local.updateReadDocument(listOf("shared"), true).last()
        }
        signIn("anna")
        // The first user still reads both flags as true after the second user wrote the same id.
        assertEquals(true, local.getFavoriteStatus("shared").first())
        assertEquals(true, local.getReadStatus("shared").first())
    }
}
