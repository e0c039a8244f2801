/*
 * Builds the preview view model for the server document titled "Blood test", using real use cases
 * over a signed-in document set. The document id is passed through SavedStateHandle the way
 * navigation arguments arrive. The test waits for the state to carry a file uri, checks the copy's
 * name and length against the document and its attachment, and finally waits for the local read
 * flag to turn true.
 */
package ch.klara.ehealth.app.presentation.preview

import android.content.Context
import androidx.core.net.toFile
import androidx.lifecycle.SavedStateHandle
import ch.klara.ehealth.app.data.usecase.epr.document.GetLocalDocumentByIdUseCaseImpl
import ch.klara.ehealth.app.data.usecase.epr.document.PrepareShareDocumentUseCaseImpl
import ch.klara.ehealth.app.presentation.document.SignedInDocuments
import ch.klara.ehealth.app.presentation.document.await
import ch.klara.ehealth.app.presentation.document.awaitUntil
import ch.klara.ehealth.app.presentation.document.documentActions
import ch.klara.ehealth.app.presentation.document.filesUtils
import ch.klara.ehealth.core.domain.Resource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The preview's model: it downloads the document's file into a readable copy named after the document and marks it read. */
@RunWith(RobolectricTestRunner::class)
class PreviewDocumentViewModelTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun downloadsTheDocumentsFileAndMarksItRead() {
        // SignedInDocuments is destructured by position into repository, session, cache and local
        // store, so this order must match its component functions.
        val (repository, session, cache, local) = SignedInDocuments(app)
        // first throws NoSuchElementException when no document has that title, which fails the
        // test before the model is built.
        val document = (runBlocking { repository.fetchListDocuments().last() } as Resource.Success).data.first { it.title == "Blood test" }
        val files = filesUtils(app)
        val model = PreviewDocumentViewModel(documentActions(repository, cache, local), files, session, GetLocalDocumentByIdUseCaseImpl(cache),
            PrepareShareDocumentUseCaseImpl(files, session, app), SavedStateHandle(mapOf("documentId" to document.id)))

        val state = model.uiState.await { it?.data?.uri != null }!!
        assertTrue(state.previewSupported)
        val copy = state.data!!.uri!!.toFile()
        // The copy is named from the document title plus the file's extension, so "Blood test"
        // becomes "Blood test.jpg".
        assertEquals("Blood test.jpg", copy.name)
        // Matching the attachment's size shows the whole file was written. A null size cannot
        // equal any length.
        assertEquals(document.attachment?.size, copy.length())
        // Polls the first value of the stored read status until it turns true.
        awaitUntil { runBlocking { local.getReadStatus(document.id).first() } }
    }
}
