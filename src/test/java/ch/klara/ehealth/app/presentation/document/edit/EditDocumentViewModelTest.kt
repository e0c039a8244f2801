/*
 * Checks the edit screen's model against the signed-in repository and the device's tag store. The
 * model receives the whole document under its saved-state key and fills its metadata from it. The
 * test waits for the title and language to appear, draws the screen for a screenshot, changes the
 * title, adds a tag and saves through update. A forced refetch must then show the new title, and
 * the local repository must hold the tag. A second save restores both, so the shared data stays as
 * the other tests expect.
 */
package ch.klara.ehealth.app.presentation.document.edit

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import ch.klara.ehealth.app.data.usecase.epr.document.GetMetadataInitScreenUseCaseImpl
import ch.klara.ehealth.app.presentation.document.SignedInDocuments
import ch.klara.ehealth.app.presentation.document.valueSets
import ch.klara.ehealth.app.presentation.document.await
import ch.klara.ehealth.app.presentation.document.awaitUntil
import ch.klara.ehealth.app.presentation.document.documentActions
import ch.klara.ehealth.app.presentation.document.metadata.MetadataAction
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
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ch.klara.epost_dev.Screenshots
import theme.AppTheme

/** The edit screen and its model: it fills the form from the document and saves a new title on the server and its tags on the device. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditDocumentViewModelTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun savesTheEditedTitleOnTheServerAndTheTagOnTheDevice() {
        val (repository, session, cache, local) = SignedInDocuments(app)
        // The cast fails the test if the last emission is not a success, and first throws if
        // "Blood test" is missing.
        val document = (runBlocking { repository.fetchListDocuments().last() } as Resource.Success).data.first { it.title == "Blood test" }
        val valueSets = valueSets(app)
        val model = EditDocumentViewModel(documentActions(repository, cache, local), session,
            GetMetadataInitScreenUseCaseImpl(valueSets), SavedStateHandle(mapOf("DOCUMENT_EDIT_META_DATA" to document)))

        // The wait covers both the title and the culture code, so the screenshot below shows a
        // filled form that includes its language.
        model.metadata.await { it.documentTitle == "Blood test" && it.documentCulture?.code == "en" }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get() // the screen as its sheet shows it
        activity.setContent { AppTheme { EditDocumentScreen(model, {}, {}, {}, activity) } }
        Screenshots.save(activity, "ehealth-EditDocument")
        model.onEvent(MetadataAction.TitleChanged("Blood test March"))
        model.addTag("lab")
        // save blocks until the success callback sets saved. The failure callback fails the test
        // with the code and message it got.
        val save = {
            var saved = false
            model.update({ saved = true }, { code, message -> throw AssertionError("$code $message") })
            awaitUntil { saved }
        }
        save()

        val titles = (runBlocking { repository.forceFetchListDocuments().last() } as Resource.Success).data.map { it.title }
        assertTrue(titles.toString(), "Blood test March" in titles)
        // The tags are read straight from the local repository, using the first emission for this
        // document's id. This shows what update wrote on the device, independent of the model's
        // own state.
        assertEquals(listOf("lab"), runBlocking { local.getTagsByDocumentId(document.id).first() }.map { it.tag })
        model.onEvent(MetadataAction.TitleChanged("Blood test")) // the server and the device cache are one for all tests
        // single throws unless exactly one tag is being edited, so this line also checks that the
        // model kept only the tag added above.
        model.removeTag(model.editedTags.value.single())
        save()
        // After the second save, the device must hold no tags for this document.
        assertEquals(emptyList<String>(), runBlocking { local.getTagsByDocumentId(document.id).first() }.map { it.tag })
        runBlocking { repository.forceFetchListDocuments().last() }
    }
}
