package ch.klara.ehealth.app.presentation.document.listdocument

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import ch.klara.ehealth.app.data.EHealthAppSessionImpl
import ch.klara.ehealth.app.data.repository.epr.document.cache.DocumentDatabase
import ch.klara.ehealth.app.data.repository.epr.document.cache.InMemoryDocumentCache
import ch.klara.ehealth.app.data.repository.epr.document.signedInRepository
import ch.klara.ehealth.app.data.repository.epr.valuetypes.ValueTypeLocal
import ch.klara.ehealth.app.data.repository.epr.valuetypes.ValueTypeRepositoryImpl
import ch.klara.ehealth.app.data.repository.nonepr.database.NonEPRDatabase
import ch.klara.ehealth.app.data.repository.nonepr.local.LocalRepositoryImpl
import ch.klara.ehealth.app.data.usecase.epr.document.*
import ch.klara.ehealth.app.data.usecase.nonepr.local.*
import ch.klara.ehealth.core.data.LocalCacheImpl
import featureswitch.FeatureSwitchManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import passphrase.PassphraseProvider
import usecase.DocumentActions

/** The document list screen's model: it lists what the server holds and marks a document favourite and read. */
@RunWith(RobolectricTestRunner::class)
class DocumentListViewModelTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun listsTheServersDocumentsAndMarksOneFavouriteAndRead() {
        val repository = runBlocking { signedInRepository() }
        val session = EHealthAppSessionImpl(LocalCacheImpl(app.getSharedPreferences("ehealth", 0)), FeatureSwitchManager())
        val cache = InMemoryDocumentCache(DocumentDatabase.getDatabase(app).getDocumentDao())
        val local = LocalRepositoryImpl(NonEPRDatabase.getDatabase(app, object : PassphraseProvider { override fun getPassphrase() = "key" }), session)
        val actions = DocumentActions(GetAllDocumentUseCaseImpl(repository), GetLocalDocumentListUseCaseImpl(cache), UpdateDocumentUseCaseImpl(repository),
            DeleteDocumentsUseCaseImpl(repository), GetAllFavoriteDocumentUseCaseImpl(local), GetAllReadDocumentUseCaseImpl(local),
            UpdateFavoriteDocumentUseCaseImpl(local), UpdateReadDocumentUseCaseImpl(local), DeleteDocumentLocalUseCaseImpl(cache),
            AddDocumentLocalUseCaseImpl(cache), DownloadDocumentUseCaseImpl(repository), DownloadDocumentsUseCaseImpl(repository),
            CancelDownloadDocumentUseCaseImpl(repository), SetDocumentTagUseCaseImpl(local), GetDocumentTagsUseCaseImpl(local),
            GetAllDocumentTagsUseCaseImpl(local), ChangeAccessLevelDocumentUseCaseImpl(repository), GetLocalDocumentListUseCaseImpl(cache),
            GetFavoriteDocumentUseCaseImpl(local), GetReadDocumentUseCaseImpl(local), GetTagByDocumentIdUseCaseImpl(local),
            AddDocumentTagsUseCaseImpl(local), RemoveDocumentTagUseCaseImpl(local), GetLocalDocumentByIdUseCaseImpl(cache), FetchAllDocumentUseCaseImpl(repository))
        val model = DocumentListViewModel(GetDocumentListValueTypeUseCaseImpl(cache, ValueTypeRepositoryImpl(ValueTypeLocal(app)), local),
            actions, session, SavedStateHandle())

        val shown = model.documentDisplay.await { it.size == 2 }
        assertEquals(setOf("Vaccination record", "Blood test"), shown.map { it.title }.toSet())
        val id = shown.first().id
        model.onUiEvent(DocumentListEvent.FavoriteStatusChanged(listOf(id), true))
        model.onUiEvent(DocumentListEvent.ReadStatusChanged(listOf(id), true))
        model.favoriteStatuses.await { it.isNotEmpty() }
        model.readStatuses.await { it.isNotEmpty() }
        assertTrue(model.isFavourite(id) && model.isRead(id))
        assertTrue(!model.isFavourite(shown.last().id))
    }

    /** Keeps the flow subscribed and runs the main looper until [done] holds. */
    private fun <T> StateFlow<T>.await(done: (T) -> Boolean): T {
        val subscription = CoroutineScope(Dispatchers.Unconfined).launch { collect {} }
        try {
            repeat(400) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done(value)) return value
                Thread.sleep(25)
            }
            throw AssertionError("still $value")
        } finally {
            subscription.cancel()
        }
    }
}
