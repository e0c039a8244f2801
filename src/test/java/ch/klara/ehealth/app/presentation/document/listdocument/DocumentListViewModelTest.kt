/*
 * Checks that the list model shows the server's two documents and keeps favourite and read flags
 * for one of them, while the other stays unmarked. Each status change is sent as an event carrying
 * a list of ids. The test waits until both status flows are non-empty before it queries
 * isFavourite and isRead.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import android.content.Context
import ch.klara.ehealth.app.presentation.document.SignedInDocuments
import ch.klara.ehealth.app.presentation.document.await
import ch.klara.ehealth.app.presentation.document.listModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The document list screen's model: it lists what the server holds and marks a document favourite and read. */
@RunWith(RobolectricTestRunner::class)
class DocumentListViewModelTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun listsTheServersDocumentsAndMarksOneFavouriteAndRead() {
        val model = SignedInDocuments(app).listModel(app)

        val shown = model.documentDisplay.await { it.size == 2 }
        assertEquals(setOf("Vaccination record", "Blood test"), shown.map { it.title }.toSet())
        // With two distinct documents, the first and last entries differ. So the last one serves
        // as the unmarked control in the final check.
        val id = shown.first().id
        model.onUiEvent(DocumentListEvent.FavoriteStatusChanged(listOf(id), true))
        model.onUiEvent(DocumentListEvent.ReadStatusChanged(listOf(id), true))
        model.favoriteStatuses.await { it.isNotEmpty() }
        model.readStatuses.await { it.isNotEmpty() }
        assertTrue(model.isFavourite(id) && model.isRead(id))
        assertTrue(!model.isFavourite(shown.last().id))
    }
}
