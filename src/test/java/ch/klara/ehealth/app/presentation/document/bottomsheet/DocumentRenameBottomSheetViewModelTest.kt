/*
 * Checks that the rename sheet's model loads a document by its id and that renameDocument changes
 * the document's title on the server. The test takes the "Vaccination record" document from the
 * signed-in repository and builds the model over the shared use cases, with the document's id in
 * its saved state. It waits for the model's document flow and draws the sheet for a screenshot. It
 * then renames twice: first to the new title, which a forced refetch must show, then back to the
 * old title so that later tests find the same data.
 */
package ch.klara.ehealth.app.presentation.document.bottomsheet

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.SavedStateHandle
import ch.klara.ehealth.app.data.usecase.epr.document.GetMetadataInitScreenUseCaseImpl
import ch.klara.ehealth.app.presentation.document.SignedInDocuments
import ch.klara.ehealth.app.presentation.document.valueSets
import ch.klara.ehealth.app.presentation.document.await
import ch.klara.ehealth.app.presentation.document.awaitUntil
import ch.klara.ehealth.app.presentation.document.documentActions
import ch.klara.ehealth.core.domain.Resource
import ch.klara.epost_dev.Screenshots
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import theme.AppTheme

/** The rename sheet: it shows the chosen document from the device cache and sends its new title to the server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentRenameBottomSheetViewModelTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun renamesTheDocumentOnTheServer() {
        val (repository, session, cache, local) = SignedInDocuments(app)
        // The list comes from the fetch flow's last emission. The cast fails the test if that
        // emission is anything but Resource.Success, and first throws if no document has this
        // title.
        val document = (runBlocking { repository.fetchListDocuments().last() } as Resource.Success).data.first { it.title == "Vaccination record" }
        val valueSets = valueSets(app)
        val model = DocumentRenameBottomSheetViewModel(documentActions(repository, cache, local), GetMetadataInitScreenUseCaseImpl(valueSets),
            session, SavedStateHandle(mapOf("documentItemId" to document.id)))
        // await keeps the flow collected and runs the main looper until the loaded document has
        // the chosen id. This way the sheet drawn next shows that document.
        model.document.await { it?.id == document.id }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { RenameDocumentBottomSheetScreen(model) {} } }
        Screenshots.save(activity, "ehealth-RenameDocument")

        // Each rename blocks until its success callback sets done. The error callback fails the
        // test with the code and message it received.
        val rename = { title: String ->
            var done = false
            model.renameDocument(document.id, title, { done = true }) { code, message -> throw AssertionError("$code $message") }
            awaitUntil { done }
        }
        rename("Vaccination record 2024")
        // The titles are read from a forced fetch made after the rename has reported success. The
        // assertion message lists every title, so a failure shows what the server returned.
        val titles = (runBlocking { repository.forceFetchListDocuments().last() } as Resource.Success).data.map { it.title }
        assertTrue(titles.toString(), "Vaccination record 2024" in titles)
        Thread.sleep(1000) // the client drops a repeated call within 500 ms
        rename("Vaccination record") // the server and the device cache are one for all tests
        // This final refetch runs after the title is restored, so the repository's list holds the
        // original title again.
        runBlocking { repository.forceFetchListDocuments().last() }
    }
}
