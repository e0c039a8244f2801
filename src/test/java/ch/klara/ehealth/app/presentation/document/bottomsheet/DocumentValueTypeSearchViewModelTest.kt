package ch.klara.ehealth.app.presentation.document.bottomsheet

import android.content.Context
import analytics.AnalyticsEvents
import ch.klara.ehealth.app.presentation.document.SignedInDocuments
import ch.klara.ehealth.app.presentation.document.valueTypeSearchModel
import ch.klara.ehealth.app.presentation.document.await
import ch.klara.ehealth.core.analytics.AnalyticService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The value-type picker: a word people write on such documents finds the document type, and picking it makes it the selection. */
@RunWith(RobolectricTestRunner::class)
class DocumentValueTypeSearchViewModelTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun findsTheDocumentTypeByAWordOnItAndSelectsIt() {
        val searches = mutableListOf<AnalyticsEvents>()
        val model = SignedInDocuments(app).valueTypeSearchModel(app, object : AnalyticService { override fun sendEvent(event: AnalyticsEvents) { searches += event } })

        model.searchValueTypeResults.await { it.isNotEmpty() }
        model.setSearchText("laboratory")
        val found = model.searchValueTypeResults.await { it.size == 1 }.single()
        assertEquals("4241000179101", found.code)
        model.setValueTypeSelected(found, true)
        assertEquals(listOf(found), model.selectionFlow.value)
        assertEquals(emptyList<AnalyticsEvents>(), searches) // only a search that finds nothing is reported
    }
}
