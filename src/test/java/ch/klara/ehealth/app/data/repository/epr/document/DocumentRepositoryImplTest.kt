/*
 * Runs DocumentRepositoryImpl against the server that signedInRepository signs in to and links a
 * patient on. The tests cover listing, uploading, renaming, deleting and downloading documents.
 * Because of the listing cache, a plain fetch returns the first list again, and only
 * forceFetchListDocuments asks the server anew. All tests share the server's documents, so the
 * test that changes them ends by restoring the seeded list. The download tests compare each file's
 * length with the attachment size from the listing.
 */
package ch.klara.ehealth.app.data.repository.epr.document

import android.content.Context
import android.net.Uri
import auth.AppConfigHolder
import ch.klara.ehealth.app.data.EHealthAppSessionImpl
import ch.klara.ehealth.app.data.api.epr.PatientAPI
import ch.klara.ehealth.app.data.api.epr.SwissPostDocumentAPI
import ch.klara.ehealth.app.data.api.epr.request.LinkPatientRequestDto
import ch.klara.ehealth.app.data.repository.epr.document.cache.DocumentDatabase
import ch.klara.ehealth.app.data.repository.epr.document.cache.InMemoryDocumentCache
import ch.klara.ehealth.app.data.repository.epr.valuetypes.ValueTypeLocal
import ch.klara.ehealth.app.data.repository.epr.valuetypes.ValueTypeRepositoryImpl
import ch.klara.ehealth.app.data.usecase.epr.document.DownloadDocumentUseCaseImpl
import ch.klara.ehealth.app.data.usecase.epr.document.DownloadDocumentsUseCaseImpl
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.domain.model.document.DocumentUpload
import ch.klara.ehealth.app.domain.model.medatadata.DocumentMetadataModel
import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel
import ch.klara.ehealth.core.config.BackendEnvironment
import ch.klara.ehealth.core.config.BuildEnvironment
import ch.klara.ehealth.core.config.SwissIdEnvironment
import ch.klara.ehealth.core.data.LocalCacheImpl
import ch.klara.ehealth.core.domain.Resource
import ch.klara.ehealth.oauth.data.APIProvider
import ch.klara.ehealth.oauth.domain.AuthenticationConfig
import ch.klara.ehealth.oauth.internal.swisslogin.SwissIDLoginRequest
import ch.klara.epost_dev.Device
import config.AppConfig
import download.DocumentDownloader
import featureswitch.FeatureSwitchManager
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import net.openid.appauth.CodeVerifierUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import requestbody.RequestBodyFactory
import result.DownloadResult
import session.SessionHolder
import tc.TokenRequest

/** The documents of the signed-in patient as the app's repository loads, uploads, edits and deletes them on the server. */
@RunWith(RobolectricTestRunner::class)
class DocumentRepositoryImplTest {
    /**
     * The Robolectric application, whose filesDir holds the upload's source file and whose
     * cacheDir receives the downloads.
     */
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun listsTheServersDocumentsThenUploadsRenamesAndDeletesOne() = runBlocking {
        val repository = signedInRepository()
        // last() takes the flow's final emission, and the cast fails the test unless that emission
        // is a Success.
        val seeded = (repository.fetchListDocuments().last() as Resource.Success).data
        // The server starts with these three documents in this order, and the download tests index
        // into this list.
        assertEquals(listOf("Vaccination record", "Blood test", "Immunizations"), seeded.map(DocumentModel::title))

        // The upload reads from a file URI, so a small file that begins with a PDF header is
        // written first.
        val file = File(app.filesDir, "scan.pdf").apply { writeText("%PDF-1.4 scan") }
        // Builds a ValueTypeModel from just a code, used for every coded metadata field.
        val code = { c: String -> ValueTypeModel(code = c) }
        val metadata = DocumentMetadataModel(documentTitle = "Scan", documentType = code("LAB_REPORT"),
            documentCategory = code("LAB_REPORT"), documentSecurity = code("NORMAL"), documentFacilityType = code("HOSPITAL"),
            documentPractice = code("GENERAL"), documentCulture = code("en"), authorFirstName = "Anna",
            authorLastName = "Muster", authorRole = code("PAT"))
        // The upload's final emission is Success(true) once the server has accepted it.
        assertEquals(Resource.Success(true), repository.uploadDocument(DocumentUpload(Uri.fromFile(file).toString(), metadata)).last())
        // the cache is filled, so only a forced fetch sees the upload
        assertEquals(3, (repository.fetchListDocuments().last() as Resource.Success).data.size)
        // Only a forced fetch bypasses the filled cache, and single fails if no document, or more
        // than one, is titled Scan.
        val uploaded = (repository.forceFetchListDocuments().last() as Resource.Success).data.single { it.title == "Scan" }
        // The upload comes back with application/octet-stream as its content type, despite the
        // .pdf file name.
        assertEquals("application/octet-stream", uploaded.contentType)

        // The update is addressed by the id the server gave the upload and sends the same metadata
        // with only the title changed.
        assertEquals(Resource.Success(true), repository.updateDocument(uploaded.id, metadata.copy(documentTitle = "Lab scan")).last())
        // Each call forces a fresh fetch, so it sees the server's current titles.
        val titles: suspend () -> List<String?> = { (repository.forceFetchListDocuments().last() as Resource.Success).data.map(DocumentModel::title) }
        // The renamed upload is listed after the three seeded documents.
        assertEquals(listOf("Vaccination record", "Blood test", "Immunizations", "Lab scan"), titles())
        // deleteDocuments takes whole DocumentModels, here only the upload.
        assertEquals(Resource.Success(true), repository.deleteDocuments(listOf(uploaded)).last())
        // Deleting restores exactly the seeded titles in their order.
        assertEquals(seeded.map(DocumentModel::title), titles()) // the server is one for all tests
    }

    @Test
    fun downloadsOneAndSeveralDocumentsFilesWithProgress() = runBlocking {
        val repository = signedInRepository()
        val documents = (repository.fetchListDocuments().last() as Resource.Success).data
        // The single-document use case's flow is collected whole so that both its first and its
        // last states can be checked, and the progress state arrives as a Resource.Error.
        val states = DownloadDocumentUseCaseImpl(repository).execute(documents[0]).toList()
        assertTrue(states.first() is Resource.Error) // progress comes first
        // The final Success wraps a DocumentDownloadResult holding the downloaded document and the
        // URIs of its files.
        val one = (states.last() as Resource.Success).data as DownloadResult.DocumentDownloadResult
        assertEquals(documents[0], one.document)
        // single requires exactly one URI for one document, and its path is read as a local file
        // path.
        val file = File(one.uris.single().path!!)
        // The length must equal the attachment size the listing reported, so a partial file fails
        // here.
        assertEquals(documents[0].attachment?.size, file.length())
        // A PDF header at the start shows that the document's bytes were written.
        assertTrue(file.readText().startsWith("%PDF"))

        // The several-document use case returns one URI per document, and the comparison below
        // relies on them being in the listing's order.
        val both = (DownloadDocumentsUseCaseImpl(repository).execute(documents).last() as Resource.Success).data
        assertEquals(documents.map { it.attachment?.size }, both.uris.map { File(it.path!!).length() })
    }

    @Test
    fun downloadsSeveralDocumentsAtOnceIntoTheirFiles() = runBlocking {
        val repository = signedInRepository()
        val documents = (repository.fetchListDocuments().last() as Resource.Success).data
        // Each target file in cacheDir, named by getFileName, is deleted first, so any length
        // measured below comes only from this download.
        val files = documents.map { File(app.cacheDir, repository.getFileName(it)).apply { delete() } }
        // downloadDocuments reports only Success(true), so the results are checked on disk.
        assertEquals(Resource.Success(true), repository.downloadDocuments(documents).last())
        // File.length() is zero for a file that was never written, so a missing file fails against
        // its attachment size.
        assertEquals(documents.map { it.attachment?.size }, files.map { it.length() })
    }
}

/** Signs in through the sign-in stand-in (as SwissIdSignInTest does), links the patient, builds the repository as the app's graph does. */
internal suspend fun signedInRepository(app: Context = RuntimeEnvironment.getApplication()): DocumentRepositoryImpl {
    // Device.prepare runs first, because the authorization request below is sent to
    // Device.server's base URL.
    Device.prepare()
    val realm = "https://auth.login.example/realms/patients/protocol/openid-connect"
    // All endpoint URLs sit under one realm, and the clientId and redirectUri are reused in the
    // token request.
    val config = AuthenticationConfig.Builder("patient-app", "patientapp:/oauth2ffredirect", "patientapp:/oauth2fflogoutredirect")
        .scope("openid email").authUrl("$realm/auth").tokenUrl("$realm/token").logoutUrl("$realm/logout").issuer("https://auth.login.example/").build()
    AppConfigHolder.launchSwissId(app, "", "", "https://patient.portal.example/", config)
    // Each call generates a fresh PKCE verifier, and the token request sends the verifier together
    // with its derived challenge and method.
    val verifier = CodeVerifierUtil.generateRandomCodeVerifier()
    val uri = SwissIDLoginRequest().prepareAuthorizationRequest(config, verifier).toUri()
    // Only the authorization URI's path and query are kept, with the leading slash dropped, and
    // they are appended to the server's base URL, so the request goes to that server rather than
    // the configured host.
    val page = URL(Device.server.baseUrl() + uri.encodedPath!!.substring(1) + "?" + uri.encodedQuery).openConnection() as HttpURLConnection
    // Redirects are not followed, so the redirect's Location header can be read, and its code
    // parameter is the authorization code.
    page.instanceFollowRedirects = false
    val code = Uri.parse(page.getHeaderField("Location")).getQueryParameter("code")!!
    // The code is exchanged with grant type authorization_code, using the same client id, redirect
    // URI and verifier as the authorization request.
    val token = TokenRequest().fetchToken(code, "authorization_code", config.clientId, config.redirectUri, verifier,
        CodeVerifierUtil.deriveCodeVerifierChallenge(verifier), CodeVerifierUtil.getCodeVerifierChallengeMethod())
    // The cast fails the setup unless the token request succeeded.
    SessionHolder.store().saveAccessToken((token as Resource.Success).data)

    val swissId = SwissIdEnvironment("", "patient-app", "", "", "", "", "", "", "$realm/auth", "$realm/token", "$realm/logout", "$realm/userinfo", "https://auth.login.example/")
    // The backend environments are set after sign-in and before APIProvider builds the Retrofit
    // instance.
    AppConfig.setEnvironments(BackendEnvironment("https://dev.records.example/", "https://patient.portal.example/",
        "https://api.epr-backend.example/", "1.0", "1", "1", swissId), BuildEnvironment(false, false, false))
    val retrofit = APIProvider.provideRetrofit()
    val patients = retrofit.create(PatientAPI::class.java)
    // Links the patient with id "1" before the repository is built.
    patients.linkPatient("1", LinkPatientRequestDto("756.1234.5678.97"))
    val session = EHealthAppSessionImpl(LocalCacheImpl(app.getSharedPreferences("ehealth", 0)), FeatureSwitchManager())
    // The repository receives the same PatientAPI instance used for linking, downloads go to
    // cacheDir, and documents are cached through the document database's DAO.
    return DocumentRepositoryImpl(patients, RequestBodyFactory(app), retrofit.create(SwissPostDocumentAPI::class.java),
        DocumentDownloader(app.cacheDir), ValueTypeRepositoryImpl(ValueTypeLocal(app)),
        InMemoryDocumentCache(DocumentDatabase.getDatabase(app).getDocumentDao()), session)
}
