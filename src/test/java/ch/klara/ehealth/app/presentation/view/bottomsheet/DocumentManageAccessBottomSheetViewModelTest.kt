package ch.klara.ehealth.app.presentation.view.bottomsheet

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.SavedStateHandle
import ch.klara.ehealth.app.data.repository.epr.valuetypes.ValueTypeLocal
import ch.klara.ehealth.app.data.repository.epr.valuetypes.ValueTypeRepositoryImpl
import ch.klara.ehealth.app.data.usecase.epr.document.GetMetadataInitScreenUseCaseImpl
import ch.klara.ehealth.app.domain.model.document.SecurityCode
import ch.klara.ehealth.app.domain.model.document.securityCode
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.app.presentation.document.SignedInDocuments
import ch.klara.ehealth.app.presentation.document.await
import ch.klara.ehealth.app.presentation.document.awaitUntil
import ch.klara.ehealth.app.presentation.document.documentActions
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

/** The manage-access sheet: it offers the access levels and sets the chosen one on the selected document on the server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentManageAccessBottomSheetViewModelTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun setsTheChosenAccessLevelOnTheDocument() {
        val (repository, session, cache, local) = SignedInDocuments(app)
        val document = (runBlocking { repository.fetchListDocuments().last() } as Resource.Success).data.first { it.title == "Blood test" }
        val valueSets = ValueTypeRepositoryImpl(ValueTypeLocal(app)).apply { runBlocking { fetchValueType().last() } }
        val model = DocumentManageAccessBottomSheetViewModel(documentActions(repository, cache, local),
            GetMetadataInitScreenUseCaseImpl(valueSets), session, SavedStateHandle(mapOf("DOCUMENT_MODEL_ID_LIST" to listOf(document.id))))
        val restricted = model.getOptions().await { it.isNotEmpty() }.first { it.securityCode == SecurityCode.RESTRICTED_ACCESS_DOCUMENTS }
        model.getFilteredDocuments().await { it.isNotEmpty() }

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { DocumentManageAccessBottomSheet(model, {}, {}) } }
        model.handleEvent(DocumentListAction.SelectValue(restricted))
        Screenshots.save(activity, "ehealth-ManageAccess")

        val setLevel = { level: ValueTypeModel? ->
            model.handleEvent(DocumentListAction.SelectValue(level))
            var done = false
            model.changeAccessLevel(listOf(document), { done = true }, { code, message -> throw AssertionError("$code $message") })
            awaitUntil { done }
            (runBlocking { repository.forceFetchListDocuments().last() } as Resource.Success).data.first { it.id == document.id }.security?.code
        }
        assertEquals(restricted.code, setLevel(restricted))
        assertEquals(document.security?.code, setLevel(document.security)) // the server is one for all tests
    }
}
