package ch.klara.ehealth.app.presentation.document

import android.content.Context
import android.net.Uri
import ch.klara.ehealth.app.presentation.utils.FileCipher
import ch.klara.ehealth.app.presentation.utils.FilesUtilsImpl
import android.os.Looper
import ch.klara.ehealth.app.data.EHealthAppSessionImpl
import ch.klara.ehealth.app.data.repository.epr.document.cache.DocumentDatabase
import ch.klara.ehealth.app.data.repository.epr.document.signedInRepository
import ch.klara.ehealth.app.data.repository.nonepr.database.NonEPRDatabase
import ch.klara.ehealth.core.data.LocalCacheImpl
import featureswitch.FeatureSwitchManager
import kotlinx.coroutines.runBlocking
import passphrase.PassphraseProvider
import ch.klara.ehealth.app.data.repository.epr.document.DocumentRepositoryImpl
import ch.klara.ehealth.app.data.repository.epr.document.cache.InMemoryDocumentCache
import ch.klara.ehealth.app.data.repository.nonepr.local.LocalRepositoryImpl
import ch.klara.ehealth.app.data.usecase.epr.document.*
import ch.klara.ehealth.app.data.usecase.nonepr.local.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import usecase.DocumentActions
import ch.klara.ehealth.app.data.repository.epr.valuetypes.ValueTypeLocal
import ch.klara.ehealth.app.data.repository.epr.valuetypes.ValueTypeRepositoryImpl
import kotlinx.coroutines.flow.last
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.SavedStateHandle
import ch.klara.ehealth.app.presentation.document.bottomsheet.DocumentValueTypeSearchViewModel
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListViewModel
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import ch.klara.ehealth.core.analytics.AnalyticService

/** The signed-in document repository, session, document cache and device storage, as the app's graph builds them. */
internal class SignedInDocuments(app: Context) {
    val repository = runBlocking { signedInRepository(app) }
    val session = EHealthAppSessionImpl(LocalCacheImpl(app.getSharedPreferences("ehealth", 0)), FeatureSwitchManager())
    val cache = InMemoryDocumentCache(DocumentDatabase.getDatabase(app).getDocumentDao())
    val local = LocalRepositoryImpl(NonEPRDatabase.getDatabase(app, object : PassphraseProvider { override fun getPassphrase() = "key" }), session)

    operator fun component1() = repository
    operator fun component2() = session
    operator fun component3() = cache
    operator fun component4() = local
}

/** The document use cases as the app's graph hands them to the document screens' models. */
internal fun documentActions(repository: DocumentRepositoryImpl, cache: InMemoryDocumentCache, local: LocalRepositoryImpl) =
    DocumentActions(GetAllDocumentUseCaseImpl(repository), GetLocalDocumentListUseCaseImpl(cache), UpdateDocumentUseCaseImpl(repository),
        DeleteDocumentsUseCaseImpl(repository), GetAllFavoriteDocumentUseCaseImpl(local), GetAllReadDocumentUseCaseImpl(local),
        UpdateFavoriteDocumentUseCaseImpl(local), UpdateReadDocumentUseCaseImpl(local), DeleteDocumentLocalUseCaseImpl(cache),
        AddDocumentLocalUseCaseImpl(cache), DownloadDocumentUseCaseImpl(repository), DownloadDocumentsUseCaseImpl(repository),
        CancelDownloadDocumentUseCaseImpl(repository), SetDocumentTagUseCaseImpl(local), GetDocumentTagsUseCaseImpl(local),
        GetAllDocumentTagsUseCaseImpl(local), ChangeAccessLevelDocumentUseCaseImpl(repository), GetLocalDocumentListUseCaseImpl(cache),
        GetFavoriteDocumentUseCaseImpl(local), GetReadDocumentUseCaseImpl(local), GetTagByDocumentIdUseCaseImpl(local),
        AddDocumentTagsUseCaseImpl(local), RemoveDocumentTagUseCaseImpl(local), GetLocalDocumentByIdUseCaseImpl(cache), FetchAllDocumentUseCaseImpl(repository))

/** The document list's model as the app's graph builds it, on [actions]. */
internal fun SignedInDocuments.listModel(app: Context, actions: DocumentActions = documentActions(repository, cache, local)) =
    DocumentListViewModel(GetDocumentListValueTypeUseCaseImpl(cache, ValueTypeRepositoryImpl(ValueTypeLocal(app)), local), actions, session, SavedStateHandle())

/** The value-type picker's model for a document type, as the app's graph builds it; [analytics] gets its events. */
internal fun SignedInDocuments.valueTypeSearchModel(app: Context, analytics: AnalyticService) = valueSets(app).let {
    DocumentValueTypeSearchViewModel(session, GetMetadataInitScreenUseCaseImpl(it), GetDocumentListValueTypeUseCaseImpl(cache, it, local),
        SavedStateHandle(mapOf("DOCUMENT_VALUE_TYPE_SEARCH_TYPE" to ValueType.DOCUMENT_TYPE)), analytics)
}

/** The value sets, loaded as the app's start loads them. */
internal fun valueSets(app: Context) = ValueTypeRepositoryImpl(ValueTypeLocal(app)).apply { runBlocking { fetchValueType().last() } }

/** The app's file helper; the tests read no encrypted files, so its cipher is never asked. */
internal fun filesUtils(app: Context) = FilesUtilsImpl(app, object : FileCipher {
    override suspend fun encryptFile(uri: Uri, subDir: String, fileName: String, overwrite: Boolean) = throw AssertionError()
    override suspend fun decryptFile(uri: Uri, subDir: String, fileName: String, overwrite: Boolean) = throw AssertionError()
})

/** Runs the main looper until [done] holds. */
internal fun awaitUntil(done: () -> Boolean) {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(25)
    }
    throw AssertionError("timed out")
}

/** Keeps the flow subscribed and runs the main looper until [done] holds. */
internal fun <T> StateFlow<T>.await(done: (T) -> Boolean): T {
    val subscription = CoroutineScope(Dispatchers.Unconfined).launch { collect {} }
    try {
        awaitUntil { done(value) }
        return value
    } finally {
        subscription.cancel()
    }
}

/** The first Compose node under [root] (merged as a user sees it) that satisfies [shown], once one does. */
private fun composeNode(root: View, shown: (SemanticsNode) -> Boolean): SemanticsNode {
    fun roots(view: View): List<RootForTest> = (if (view is RootForTest) listOf(view) else emptyList()) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())
    var node: SemanticsNode? = null
    awaitUntil { node = roots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.firstOrNull(shown); node != null }
    return node!!
}

/** Taps the Compose element under [root] that shows [text]. */
internal fun clickText(root: View, text: String) {
    composeNode(root) { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && SemanticsActions.OnClick in node.config }
        .config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Types [text] into the (first) text field under [root]. */
internal fun typeText(root: View, text: String) {
    composeNode(root) { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    shadowOf(Looper.getMainLooper()).idle()
}
