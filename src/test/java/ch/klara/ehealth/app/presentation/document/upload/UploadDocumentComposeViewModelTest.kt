/*
 * Drives the upload sheet's model on a Robolectric host along two paths. In the first, one picked
 * PDF is retitled, given a type, uploaded, shown as a success and then found on the server. In the
 * second, two picked pictures are walked one by one and are reported as failed when the sheet
 * closes before any upload. uploadModel builds the model from the shared signed-in repository,
 * session and caches, and passes the picked file URIs in through the SavedStateHandle. Each step
 * waits on the model's flows before acting, because the model reaches its steps through those
 * flows.
 */
package ch.klara.ehealth.app.presentation.document.upload

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import analytics.AnalyticsEvents
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import ch.klara.ehealth.core.analytics.AnalyticService
import ch.klara.epost_dev.Screenshots
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import theme.AppTheme
import androidx.lifecycle.SavedStateHandle
import ch.klara.ehealth.app.data.merge.PdfMerge
import ch.klara.ehealth.app.data.usecase.epr.document.*
import ch.klara.ehealth.app.domain.model.document.DocumentUploadResult
import ch.klara.ehealth.app.domain.model.document.DocumentUploadUriList
import ch.klara.ehealth.app.presentation.document.SignedInDocuments
import ch.klara.ehealth.app.presentation.document.valueSets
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import ch.klara.ehealth.app.domain.model.medatadata.DocumentOcrDetectionModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import usecase.DocumentTextDetectionUseCase

/** The upload sheet and its model: a picked PDF gets its name as title, is sent with the edited title and the chosen type, the results sheet shows it uploaded, and the server lists it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UploadDocumentComposeViewModelTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    private val documents = SignedInDocuments(app)

    /** The upload sheet's model for the picked files, as the document list hands them over. */
    private fun uploadModel(picked: List<File>, single: Boolean): UploadDocumentComposeViewModel {
        // The four values are taken by position, so they follow the order of SignedInDocuments'
        // components.
        val (repository, session, cache, local) = documents
        val valueSets = valueSets(app)
        val files = filesUtils(app)
        val names = GetFileNameFromUriUseCaseImpl(files)
        // Answers every call with an empty list, so no text detection feeds the metadata.
        val noText = object : DocumentTextDetectionUseCase { // ML Kit's recognizer is native code the host can't load
            override suspend fun invoke(pdfUris: List<Uri>, imageUris: List<Uri>) = emptyList<DocumentOcrDetectionModel>()
        }
        // The picked files travel as file URI strings under the keys the model reads. The second
        // list is left empty, and the single flag decides whether the wizard asks for an upload
        // strategy.
        return UploadDocumentComposeViewModel(documentActions(repository, cache, local), session, GetMetadataInitScreenUseCaseImpl(valueSets),
            ValidateDocumentUseCaseImpl(names, files), names, GetFileDateCreationFromUriUseCaseImpl(files), noText,
            UploadDocumentUseCaseImpl(repository), GetDocumentByIdUseCaseImpl(repository), MergeDocumentToPdfUseCaseImpl(PdfMerge(app, files)), files,
            SavedStateHandle(mapOf("DOCUMENT_URI_UPLOAD_LIST" to DocumentUploadUriList(picked.map { Uri.fromFile(it).toString() }, emptyList()),
                "DOCUMENT_UPLOAD_SINGLE_DOCUMENT" to single)))
    }

    /** The wizard's page as the upload sheet shows it, on the model's current step. */
    private fun showWizard(model: UploadDocumentComposeViewModel) = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply {
        // Collecting stepFlow inside the composition redraws the page whenever the step changes.
        // The callbacks do nothing and analytics events are dropped.
        setContent { AppTheme { UploadingDocumentHostPage(model, filesUtils(this), {}, {}, model.stepFlow.collectAsState().value, {}, {}, {}, {}, {},
            object : AnalyticService { override fun sendEvent(event: AnalyticsEvents) {} }, null) } }
    }

    @Test
    fun uploadsThePickedFileUnderTheEditedTitle() {
        val repository = documents.repository
        // This 14-character body starts with a PDF header, and its length is what the server's
        // attachment size is checked against further down.
        val picked = File(app.filesDir, "x-ray.pdf").apply { writeText("%PDF-1.4 x-ray") }
        val model = uploadModel(listOf(picked), single = true)

        // The title is read only once this step is reached, when it holds the picked file's name.
        model.stepFlow.await { it == UploadingDocumentSteps.BASIC_INFORMATION }
        assertEquals("x-ray.pdf", model.metadata.value.documentTitle)
        model.onEvent(MetadataAction.TitleChanged("X-ray knee"))
        // The wait ends only once the document type value set has loaded, so the chain of non-null
        // assertions cannot fail on a partial state.
        val types = model.uiState.await { it.data?.metadataSet?.documentType != null }.data!!.metadataSet!!.documentType!!
        Screenshots.save(showWizard(model), "ehealth-UploadDocument")
        // The type is picked by its code. first throws if the loaded value set lacks that code.
        model.onEvent(MetadataAction.SpecialistSuggestionSelected(ValueType.DOCUMENT_TYPE, types.first { it.code == "4241000179101" }))
        // Any upload error fails the test through this callback.
        model.upload { type, error -> throw AssertionError("$type $error") }
        // Reaching the preview is not enough here: the wait also requires the upload flag to be
        // cleared, so the upload itself has finished.
        model.stepFlow.await { it == UploadingDocumentSteps.DOCUMENT_PREVIEW && !model.uploadingFlow.value }
        Screenshots.save(showWizard(model), "ehealth-UploadDocumentPreview")
        model.completeUploads {} // what the upload sheet runs as it closes, before it opens the results with model.uploadResults
        // The results model reads the same list the sheet would hand over, under the key it
        // expects.
        val results = UploadDocumentResultViewModel(SavedStateHandle(mapOf("DOCUMENT_UPLOAD_RESULT_LIST" to model.uploadResults)), documents.session)
        // Exactly one result is expected, carrying the edited title rather than the file name.
        assertEquals(listOf("X-ray knee" to DocumentUploadResult.Status.SUCCESS), results.results.value.map { it.documentTitle to it.status })
        Screenshots.save(Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply { setContent { AppTheme { UploadDocumentResult({}, results) } } }, "ehealth-UploadResult")

        // The last emission of a forced fetch must be a Success. single also fails if another
        // document shares this title.
        val listed = (runBlocking { repository.forceFetchListDocuments().last() } as Resource.Success).data.single { it.title == "X-ray knee" }
        // This is the 14 characters written above, so the file reached the server byte for byte.
        assertEquals("%PDF-1.4 x-ray".length.toLong(), listed.attachment?.size)
        assertEquals("4241000179101", listed.type?.code)
        assertEquals(Resource.Success(true), runBlocking { repository.deleteDocuments(listOf(listed)).last() }) // the server and the device cache are one for all tests
        // The list is fetched again after the delete, so the shared cache is reread from the
        // server before the next test.
        runBlocking { repository.forceFetchListDocuments().last() }
    }

    @Test
    fun offersOneByOneOrMergedForSeveralPicturesWalksThemOneByOneAndReportsThoseNotUploaded() {
        // Two solid 40×60 PNGs, red and blue, named page0 and page1.
        val picked = listOf(Color.RED, Color.BLUE).mapIndexed { i, color ->
            File(app.filesDir, "page$i.png").apply {
                outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        // With several files and single set to false, the model opens on the strategy step.
        val model = uploadModel(picked, single = false)

        model.stepFlow.await { it == UploadingDocumentSteps.UPLOAD_STRATEGY }
        // The screenshot waits for the state data so the page is not drawn empty.
        model.uiState.await { it.data != null }
        Screenshots.save(showWizard(model), "ehealth-UploadStrategy")
        IndividualUploadStart(model)() // the strategy step's one-by-one choice (merging draws with PdfDocument, which has no host implementation)
        model.stepFlow.await { it == UploadingDocumentSteps.BASIC_INFORMATION }
        // Titles come from the file names without their extension, in the order the files were
        // picked.
        assertEquals(listOf("page0", "page1"), model.documentsFlow.value.map { it.metadata.documentTitle })
        assertEquals("page0", model.metadata.value.documentTitle)
        // Moving returns true while a next document exists and then makes it current. On the last
        // document it returns false.
        assertTrue(model.moveToNextDocument())
        assertEquals("page1", model.metadata.value.documentTitle)
        assertFalse(model.moveToNextDocument())
        model.completeUploads {} // the sheet closed before any upload: each picture is reported as not uploaded
        // Every picked file is listed as a failure, in pick order, because none was uploaded.
        assertEquals(listOf("page0" to DocumentUploadResult.Status.FAIL, "page1" to DocumentUploadResult.Status.FAIL), model.uploadResults.map { it.documentTitle to it.status })
    }
}
