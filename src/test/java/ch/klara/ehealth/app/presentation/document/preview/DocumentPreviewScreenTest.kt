/*
 * Checks that the preview screen's model loads a document by its id and reaches a state whose data
 * carries a uri. The test takes "Blood test" from the repository and builds the preview model from
 * the shared use cases, the file helper and an id lookup on the same document cache. It also
 * builds a separate download model on the same repository. It then draws DocumentDetailScreen with
 * empty callbacks, waits for the uri, checks that the document's content type is PDF and saves a
 * screenshot.
 */
package ch.klara.ehealth.app.presentation.document.preview

import android.content.Context
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.Surface
import androidx.lifecycle.SavedStateHandle
import ch.klara.ehealth.app.data.usecase.epr.document.CancelDownloadDocumentUseCaseImpl
import ch.klara.ehealth.app.data.usecase.epr.document.DownloadDocumentUseCaseImpl
import ch.klara.ehealth.app.data.usecase.epr.document.DownloadDocumentsUseCaseImpl
import ch.klara.ehealth.app.data.usecase.epr.document.GetLocalDocumentByIdUseCaseImpl
import ch.klara.ehealth.app.data.usecase.epr.document.PrepareShareDocumentUseCaseImpl
import ch.klara.ehealth.app.presentation.document.SignedInDocuments
import ch.klara.ehealth.app.presentation.document.await
import ch.klara.ehealth.app.presentation.document.documentActions
import ch.klara.ehealth.app.presentation.document.download.DownloadDocumentViewModel
import ch.klara.ehealth.app.presentation.document.filesUtils
import ch.klara.ehealth.app.presentation.preview.PreviewDocumentViewModel
import ch.klara.ehealth.core.analytics.AnalyticService
import ch.klara.ehealth.core.domain.Resource
import ch.klara.epost_dev.Screenshots
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import theme.AppTheme

/** The document preview screen: it shows the downloaded copy of a PDF document. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentPreviewScreenTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun showsTheDocumentsPdf() {
        val (repository, session, cache, local) = SignedInDocuments(app)
        val document = (runBlocking { repository.fetchListDocuments().last() } as Resource.Success).data.first { it.title == "Blood test" }
        // The cipher in this file helper throws AssertionError on any encrypt or decrypt call.
        val files = filesUtils(app)
        // The documentId in saved state picks the document to preview, and the id lookup is built
        // on the same cache instance as the shared actions.
        val model = PreviewDocumentViewModel(documentActions(repository, cache, local), files, session, GetLocalDocumentByIdUseCaseImpl(cache),
            PrepareShareDocumentUseCaseImpl(files, session, app), SavedStateHandle(mapOf("documentId" to document.id)))
        val downloads = DownloadDocumentViewModel(DownloadDocumentUseCaseImpl(repository), DownloadDocumentsUseCaseImpl(repository),
            CancelDownloadDocumentUseCaseImpl(repository), PrepareShareDocumentUseCaseImpl(files, session, app), files, SavedStateHandle())
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        screen.setContent {
            AppTheme {
                Surface {
                    // The activity itself is passed as lifecycleOwner, so anything the screen ties
                    // to that owner follows the test activity, which setup has already resumed.
                    DocumentDetailScreen(files, model, downloads, back = {}, shareDocument = {}, featureEnable = {}, viewFullScreen = {},
                        onActionSelected = {}, onExit = {}, lifecycleOwner = screen,
                        firebaseAnalytics = object : AnalyticService { override fun sendEvent(event: analytics.AnalyticsEvents) = Unit })
                }
            }
        }

        // The wait ends only once the state's data holds a uri, which the data!! on the next line
        // relies on.
        val state = model.uiState.await { it.data?.uri != null }
        // The content type is compared with the exact MIME string for PDF.
        assertEquals("application/pdf", state.data!!.document.contentType)
        Screenshots.save(screen, "ehealth-DocumentPreview")
    }
}
