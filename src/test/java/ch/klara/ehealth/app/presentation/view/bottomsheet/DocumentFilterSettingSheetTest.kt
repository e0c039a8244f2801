/*
 * Tests the document filter through the list model's UI events. The sheet is composed once for a
 * screenshot; then a future start date plus apply empties the list, and reset plus apply brings
 * back both documents.
 */
package ch.klara.ehealth.app.presentation.view.bottomsheet

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ch.klara.ehealth.app.presentation.document.SignedInDocuments
import ch.klara.ehealth.app.presentation.document.await
import ch.klara.ehealth.app.presentation.document.listModel
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListEvent
import ch.klara.epost_dev.Screenshots
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import theme.AppTheme
import util.DateFormatter

/** The document filter sheet: a "from" date after every document empties the list when applied; clearing all brings it back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentFilterSettingSheetTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun filtersTheListByTheChosenDate() {
        val model = SignedInDocuments(app).listModel(app)
        // The signed-in list holds two documents; waiting for both first gives the later empty and
        // restored states a baseline.
        model.documentDisplay.await { it.size == 2 }

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { DocumentFilterScreen(model, {}, {}) } }
        Screenshots.save(activity, "ehealth-DocumentFilter")

        // what the sheet's start-date picker and its apply button send
        model.onUiEvent(DocumentListEvent.ToggleUpdatedFilter(DateFormatter.format(System.currentTimeMillis() + 86_400_000L * 2, "dd.MM.yyyy")))
        model.onUiEvent(DocumentListEvent.ApplyFilters)
        model.documentDisplay.await { it.isEmpty() }
        // Reset is followed by ApplyFilters, the same pairing as above, before waiting for both
        // documents again.
        model.onUiEvent(DocumentListEvent.ResetFilters)
        model.onUiEvent(DocumentListEvent.ApplyFilters)
        model.documentDisplay.await { it.size == 2 }
    }
}
