package ch.klara.ehealth.app.presentation.document.bottomsheet

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import analytics.AnalyticsEvents
import ch.klara.ehealth.app.data.usecase.epr.document.GetDocumentListValueTypeUseCaseImpl
import ch.klara.ehealth.app.data.usecase.epr.document.GetMetadataInitScreenUseCaseImpl
import ch.klara.ehealth.app.presentation.document.SignedInDocuments
import ch.klara.ehealth.app.presentation.document.valueSets
import ch.klara.ehealth.app.presentation.document.await
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import ch.klara.ehealth.core.analytics.AnalyticService
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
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
        val (_, session, cache, local) = SignedInDocuments(app)
        val valueSets = valueSets(app)
        val searches = mutableListOf<AnalyticsEvents>()
        val model = DocumentValueTypeSearchViewModel(session, GetMetadataInitScreenUseCaseImpl(valueSets),
            GetDocumentListValueTypeUseCaseImpl(cache, valueSets, local),
            SavedStateHandle(mapOf("DOCUMENT_VALUE_TYPE_SEARCH_TYPE" to ValueType.DOCUMENT_TYPE)),
            object : AnalyticService { override fun sendEvent(event: AnalyticsEvents) { searches += event } })

        model.searchValueTypeResults.await { it.isNotEmpty() }
        model.setSearchText("laboratory")
        val found = model.searchValueTypeResults.await { it.size == 1 }.single()
        assertEquals("4241000179101", found.code)
        model.setValueTypeSelected(found, true)
        assertEquals(listOf(found), model.selectionFlow.value)
        assertEquals(emptyList<AnalyticsEvents>(), searches) // only a search that finds nothing is reported
    }
}
