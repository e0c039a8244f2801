/*
 * Renders the document menu sheet's composable with real list and menu models built on one set of
 * use cases, and checks starring and the delete confirmation. The star handler calls the list
 * model's markAsFavourite, and the delete handler records the ids it receives. The test clicks
 * Star, then Unstar, which appears only after the star has taken effect, then Delete, and confirms
 * in the dialog that opens. Exactly one delete call, carrying Blood test's id, must be recorded.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.material3.Surface
import androidx.lifecycle.SavedStateHandle
import ch.klara.ehealth.app.presentation.document.SignedInDocuments
import ch.klara.ehealth.app.presentation.document.await
import ch.klara.ehealth.app.presentation.document.clickText
import ch.klara.ehealth.app.presentation.document.documentActions
import ch.klara.ehealth.app.presentation.document.listModel
import ch.klara.ehealth.app.presentation.givingaccess.TemporaryAccessActivity
import ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentMenuBottomSheetViewModel
import ch.klara.epost_dev.Screenshots
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import theme.AppTheme

/** The document menu sheet: "Star" stars the document (its entry turns into "Unstar"); "Delete" asks first, then hands the document's id on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h900dp")
class DocumentMenuSheetTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun starsTheDocumentAndAsksBeforeDeletingIt() {
        val docs = SignedInDocuments(app)
        // The same DocumentActions instance is passed to both the list model and the menu model,
        // so both work on the same use case objects.
        val actions = documentActions(docs.repository, docs.cache, docs.local)
        val list = docs.listModel(app, actions)
        // The document's id is taken from the list model once it shows both documents, and then
        // passed to the menu model's saved state.
        val blood = list.documentDisplay.await { it.size == 2 }.first { it.title == "Blood test" }
        val menu = DocumentMenuBottomSheetViewModel(actions, docs.session, SavedStateHandle(mapOf("documentItemId" to blood.id)))
        val deleted = mutableListOf<List<String>>()
        val screen = Robolectric.buildActivity(TemporaryAccessActivity::class.java).setup().get() // Hilt fragments need an @AndroidEntryPoint activity
        // the sheet's handlers for star and delete, as DocumentMenuComposeBottomSheetFragment passes them
        screen.setContent {
            AppTheme {
                Surface {
                    DocumentOptionsScreen(menu, list, {}, {}, { document, star -> list.markAsFavourite(listOf(document.id), star) }, { _, _ -> }, {}, {},
                        { deleted += it }, {}, menu::hasFeature, isShareAllowed = true)
                }
            }
        }
        // The screenshot is taken only after the menu model has loaded the document with this id.
        menu.getDocumentFlow().await { it.id == blood.id }
        Screenshots.save(screen, "ehealth-DocumentMenu")

        // Each clickText waits until an element with exactly this text and a click action exists.
        // Clicking "Unstar" right after "Star" therefore also waits for the entry to change.
        clickText(screen.window.decorView, "Star")
        clickText(screen.window.decorView, "Unstar")
        clickText(screen.window.decorView, "Delete")
        Screenshots.save(ShadowDialog.getLatestDialog().window!!, "ehealth-DeleteDocument")
        // The confirming "Delete" is looked up under the dialog's window, not the activity's, so
        // the menu entry with the same text is not clicked again.
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "Delete")
        // The handler must have been called once, with a list holding only Blood test's id.
        assertEquals(listOf(listOf(blood.id)), deleted)
    }
}
