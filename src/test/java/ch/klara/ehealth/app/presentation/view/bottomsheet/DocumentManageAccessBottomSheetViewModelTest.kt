/*
 * Drives the manage-access view model for one document. Its chosen documents and offered levels
 * are awaited from the model, a level is selected and changeAccessLevel is called, and the
 * document is then fetched again from the server to read its security code. The level is set
 * twice, restricted then normal, so the server and cache that all tests share end as they began.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.SavedStateHandle
import ch.klara.ehealth.app.data.usecase.epr.document.GetMetadataInitScreenUseCaseImpl
import ch.klara.ehealth.app.presentation.document.SignedInDocuments
import ch.klara.ehealth.app.presentation.document.await
import ch.klara.ehealth.app.presentation.document.awaitUntil
import ch.klara.ehealth.app.presentation.document.documentActions
import ch.klara.ehealth.app.presentation.document.valueSets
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

/** Manage access: the chosen confidentiality level is set on the chosen documents on the server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentManageAccessBottomSheetViewModelTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun setsTheChosenLevelOnTheDocument() {
        val (repository, session, cache, local) = SignedInDocuments(app)
        val document = (runBlocking { repository.fetchListDocuments().last() } as Resource.Success).data.first { it.title == "Blood test" }
        // The document ids arrive under DOCUMENT_MODEL_ID_LIST, the list the sheet acts on.
        val model = DocumentManageAccessBottomSheetViewModel(documentActions(repository, cache, local), GetMetadataInitScreenUseCaseImpl(valueSets(app)),
            session, SavedStateHandle(mapOf("DOCUMENT_MODEL_ID_LIST" to listOf(document.id))))
        // Waits for the model to resolve the ids into documents; these are what changeAccessLevel
        // receives.
        val chosen = model.getFilteredDocuments().await { it.isNotEmpty() }
        // More than one option means the levels have loaded; null entries are dropped before the
        // lookups by code.
        val levels = model.getOptions().await { it.size > 1 }.filterNotNull()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { DocumentManageAccessBottomSheet(model, {}, {}) } } // the sheet as its fragment shows it
        // Selects the restricted level before the screenshot, so the sheet shows a choice.
        model.handleEvent(DocumentListAction.SelectValue(levels.first { it.code == "263856008" }))
        Screenshots.save(activity, "ehealth-ManageAccess")
        // Selects the level, calls changeAccessLevel and waits for its success callback, failing
        // at once if the error callback runs; then forceFetchListDocuments reloads the list and
        // the document's security code is returned.
        val setLevel = { code: String ->
            model.handleEvent(DocumentListAction.SelectValue(levels.first { it.code == code }))
            var done = false
            model.changeAccessLevel(chosen, { done = true }) { status, message -> throw AssertionError("$status $message") }
            awaitUntil { done }
            (runBlocking { repository.forceFetchListDocuments().last() } as Resource.Success).data.first { it.id == document.id }.security?.code
        }
        assertEquals("263856008", setLevel("263856008")) // restricted
        // The one-second pause keeps the two calls more than 500 ms apart.
        Thread.sleep(1000) // the client drops a repeated call within 500 ms
        assertEquals("17621005", setLevel("17621005")) // back to normal: the server and the device cache are one for all tests
    }
}
