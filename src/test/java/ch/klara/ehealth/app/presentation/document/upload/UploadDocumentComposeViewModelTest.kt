package ch.klara.ehealth.app.presentation.document.upload

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import ch.klara.ehealth.app.data.merge.PdfMerge
import ch.klara.ehealth.app.data.repository.epr.valuetypes.ValueTypeLocal
import ch.klara.ehealth.app.data.repository.epr.valuetypes.ValueTypeRepositoryImpl
import ch.klara.ehealth.app.data.usecase.epr.document.*
import ch.klara.ehealth.app.domain.model.document.DocumentUploadUriList
import ch.klara.ehealth.app.presentation.document.SignedInDocuments
import ch.klara.ehealth.app.presentation.document.await
import ch.klara.ehealth.app.presentation.document.documentActions
import ch.klara.ehealth.app.presentation.document.filesUtils
import ch.klara.ehealth.app.presentation.document.metadata.MetadataAction
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import ch.klara.ehealth.core.domain.Resource
import java.io.File
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import usecase.DocumentTextDetectionUseCase

/** The upload sheet's model: a picked PDF gets its name as title, is sent with the edited title and the chosen type, and the server lists it. */
@RunWith(RobolectricTestRunner::class)
class UploadDocumentComposeViewModelTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun uploadsThePickedFileUnderTheEditedTitle() {
        val (repository, session, cache, local) = SignedInDocuments(app)
        val valueSets = ValueTypeRepositoryImpl(ValueTypeLocal(app)).apply { runBlocking { fetchValueType().last() } }
        val files = filesUtils(app)
        val names = GetFileNameFromUriUseCaseImpl(files)
        val noText = object : DocumentTextDetectionUseCase {
            override suspend fun invoke(pdfUris: List<Uri>, imageUris: List<Uri>) = throw AssertionError("a PDF is not read")
        }
        val picked = File(app.filesDir, "x-ray.pdf").apply { writeText("%PDF-1.4 x-ray") }
        val model = UploadDocumentComposeViewModel(documentActions(repository, cache, local), session, GetMetadataInitScreenUseCaseImpl(valueSets),
            ValidateDocumentUseCaseImpl(names, files), names, GetFileDateCreationFromUriUseCaseImpl(files), noText,
            UploadDocumentUseCaseImpl(repository), GetDocumentByIdUseCaseImpl(repository), MergeDocumentToPdfUseCaseImpl(PdfMerge(app, files)), files,
            SavedStateHandle(mapOf("DOCUMENT_URI_UPLOAD_LIST" to DocumentUploadUriList(listOf(Uri.fromFile(picked).toString()), emptyList()),
                "DOCUMENT_UPLOAD_SINGLE_DOCUMENT" to true)))

        model.stepFlow.await { it == UploadingDocumentSteps.BASIC_INFORMATION }
        assertEquals("x-ray.pdf", model.metadata.value.documentTitle)
        model.onEvent(MetadataAction.TitleChanged("X-ray knee"))
        val types = model.uiState.await { it.data?.metadataSet?.documentType != null }.data!!.metadataSet!!.documentType!!
        model.onEvent(MetadataAction.SpecialistSuggestionSelected(ValueType.DOCUMENT_TYPE, types.first { it.code == "4241000179101" }))
        model.upload { type, error -> throw AssertionError("$type $error") }
        model.stepFlow.await { it == UploadingDocumentSteps.DOCUMENT_PREVIEW && !model.uploadingFlow.value }

        val listed = (runBlocking { repository.forceFetchListDocuments().last() } as Resource.Success).data.single { it.title == "X-ray knee" }
        assertEquals("%PDF-1.4 x-ray".length.toLong(), listed.attachment?.size)
        assertEquals("4241000179101", listed.type?.code)
        assertEquals(Resource.Success(true), runBlocking { repository.deleteDocuments(listOf(listed)).last() }) // the server and the device cache are one for all tests
        runBlocking { repository.forceFetchListDocuments().last() }
    }
}
