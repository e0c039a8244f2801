/*
 * Exercises the search model without a screen, feeding it SearchEvents and waiting on its
 * searchResults until an emission meets a condition. Each test signs in, fills the document cache
 * by fetching the list, and builds the model from use cases over that cache and the local store.
 * The first test searches by title and then narrows to favourites. The second narrows by a
 * category taken from the listed documents. A dynamic proxy answers every FilesUtils call with
 * null, because the model only needs the object to exist.
 */
package ch.klara.ehealth.app.presentation.search

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import ch.klara.ehealth.app.data.repository.epr.valuetypes.ValueTypeLocal
import ch.klara.ehealth.app.data.repository.epr.valuetypes.ValueTypeRepositoryImpl
import ch.klara.ehealth.app.data.usecase.epr.document.GetLocalDocumentListUseCaseImpl
import ch.klara.ehealth.app.data.usecase.epr.document.GetDocumentListValueTypeUseCaseImpl
import ch.klara.ehealth.app.data.usecase.nonepr.local.GetAllFavoriteDocumentUseCaseImpl
import ch.klara.ehealth.app.data.usecase.nonepr.local.GetAllReadDocumentUseCaseImpl
import ch.klara.ehealth.app.presentation.document.SignedInDocuments
import ch.klara.ehealth.app.presentation.document.await
import ch.klara.ehealth.app.presentation.utils.FilesUtils
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Searching the listed documents by their title, then narrowing the result to favourites. */
@RunWith(RobolectricTestRunner::class)
class SearchContentViewModelTest {
    /**
     * Robolectric's application context, used by the value-type store.
     */
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun findsDocumentsByTitleAndNarrowsToFavourites() {
        val (repository, session, cache, local) = SignedInDocuments(app)
        // The document fetch must finish first, because the local list use case reads only the
        // cache it fills.
        runBlocking { repository.fetchListDocuments().last() }
        // the model keeps FilesUtils for its screen only; the search never calls it
        val files = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FilesUtils::class.java)) { _, _, _ -> null } as FilesUtils
        val model = SearchContentViewModel(GetLocalDocumentListUseCaseImpl(cache),
            GetDocumentListValueTypeUseCaseImpl(cache, ValueTypeRepositoryImpl(ValueTypeLocal(app)), local),
            GetAllFavoriteDocumentUseCaseImpl(local), GetAllReadDocumentUseCaseImpl(local), session, files, SavedStateHandle())

        // The uppercase "BLOOD" still finds "Blood test", so title matching ignores case.
        model.onEvent(SearchEvent.QueryChanged("BLOOD"))
        // The check on searchText skips emissions from before the query took effect, which could
        // still hold other documents.
        val found = model.searchResults.await { it.searchText == "BLOOD" && it.documents.isNotEmpty() }
        assertEquals(listOf("Blood test"), found.documents.map { it.title })

        // Restricting to favourites leaves no documents, because none of the listed documents is
        // marked as a favourite in the local store.
        model.onEvent(SearchEvent.FavoriteStatusChanged(true))
        model.searchResults.await { it.documents.isEmpty() }
    }

    @Test
    fun narrowsTheDocumentsToAChosenCategory() {
        val (repository, session, cache, local) = SignedInDocuments(app)
        runBlocking { repository.fetchListDocuments().last() }
        // The proxy returns null for every FilesUtils call, as in the test above.
        val files = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FilesUtils::class.java)) { _, _, _ -> null } as FilesUtils
        val model = SearchContentViewModel(GetLocalDocumentListUseCaseImpl(cache),
            GetDocumentListValueTypeUseCaseImpl(cache, ValueTypeRepositoryImpl(ValueTypeLocal(app)), local),
            GetAllFavoriteDocumentUseCaseImpl(local), GetAllReadDocumentUseCaseImpl(local), session, files, SavedStateHandle())

        // Waiting for "Blood test" makes sure the full list has loaded before a category is picked
        // from it.
        val all = model.searchResults.await { r -> r.documents.any { it.title == "Blood test" } }
        // The category comes from the listed "Vaccination record" document itself, and !! fails
        // the test if that document has none.
        val category = all.documents.first { it.title == "Vaccination record" }.category!!
        model.onEvent(SearchEvent.OptionChanged(SearchOption.DOCUMENT_CATEGORY, listOf(category)))
        // "Blood test" disappearing marks the emission in which the category filter applied, since
        // its category differs from the chosen one.
        val found = model.searchResults.await { r -> r.documents.none { it.title == "Blood test" } }
        // On failure, the message lists the titles that were found. Passing needs at least one
        // document, with every document carrying the chosen category's code.
        assertTrue(found.documents.map { it.title }.toString(), found.documents.isNotEmpty() && found.documents.all { it.category?.code == category.code })
    }
}
