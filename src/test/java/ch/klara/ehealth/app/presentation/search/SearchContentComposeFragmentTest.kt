/*
 * Drives the search fragment end to end: documents are fetched into the cache, the fragment is
 * hosted in an activity, and its model is placed in the fragment's ViewModelStore before the
 * fragment resumes. The test then finds the text field in the Compose semantics tree, types a
 * query through its SetText action, and waits for matching rows. Frames are pumped by hand,
 * advancing the main looper and forcing layout until a condition holds. The last step saves a
 * screenshot of the result.
 */
package ch.klara.ehealth.app.presentation.search

import android.content.Context
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ch.klara.ehealth.app.data.repository.epr.valuetypes.ValueTypeLocal
import ch.klara.ehealth.app.data.repository.epr.valuetypes.ValueTypeRepositoryImpl
import ch.klara.ehealth.app.data.usecase.epr.document.GetDocumentListValueTypeUseCaseImpl
import ch.klara.ehealth.app.data.usecase.epr.document.GetLocalDocumentListUseCaseImpl
import ch.klara.ehealth.app.data.usecase.nonepr.local.GetAllFavoriteDocumentUseCaseImpl
import ch.klara.ehealth.app.data.usecase.nonepr.local.GetAllReadDocumentUseCaseImpl
import ch.klara.ehealth.app.presentation.document.SignedInDocuments
import ch.klara.ehealth.app.presentation.document.awaitUntil
import ch.klara.ehealth.app.presentation.document.filesUtils
import ch.klara.ehealth.app.presentation.givingaccess.TemporaryAccessActivity
import ch.klara.epost_dev.Screenshots
import java.time.Duration
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The search screen: text typed into its search field lists the matching documents. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchContentComposeFragmentTest {
    /**
     * Robolectric's application context, used for the value-type store and files helper.
     */
    private val app: Context = RuntimeEnvironment.getApplication()

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun typedTextListsTheMatchingDocuments() {
        // SignedInDocuments is split into its four parts: the document repository, the session,
        // the cache and the local store.
        val (repository, session, cache, local) = SignedInDocuments(app)
        // The fetch fills the cache that GetLocalDocumentListUseCaseImpl reads, so it must finish
        // before the screen is shown.
        runBlocking { repository.fetchListDocuments().last() }
        val activity = Robolectric.buildActivity(TemporaryAccessActivity::class.java).setup().get() // Hilt fragments need an @AndroidEntryPoint activity
        val screen = SearchContentComposeFragment()
        // Capping the fragment at CREATED gives it a ViewModelStore before its view exists. That
        // lets the model be put in the store before the screen asks for it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen)
            .setMaxLifecycle(screen, Lifecycle.State.CREATED).commitNow()
        // the screen's model as the app's graph builds it (until the Hilt graph hands it in)
        ViewModelProvider(screen.viewModelStore, object : ViewModelProvider.Factory {
            // The cast to T is unchecked because create returns the concrete model type.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = SearchContentViewModel(GetLocalDocumentListUseCaseImpl(cache),
                GetDocumentListValueTypeUseCaseImpl(cache, ValueTypeRepositoryImpl(ValueTypeLocal(app)), local),
                GetAllFavoriteDocumentUseCaseImpl(local), GetAllReadDocumentUseCaseImpl(local), session, filesUtils(app), SavedStateHandle()) as T
        })[SearchContentViewModel::class.java]
        // Moving to RESUMED creates the fragment's view, which then reads the model placed above.
        activity.supportFragmentManager.beginTransaction().setMaxLifecycle(screen, Lifecycle.State.RESUMED).commitNow()

        // The fragment's view is a ComposeView, and its single child is the Compose host that
        // exposes the semantics tree and test layout.
        val composeRoot = (screen.view as ComposeView).getChildAt(0) as ViewRootForTest
        val root = composeRoot.semanticsOwner
        // Flattens the unmerged semantics tree in pre-order, so nodes that merging would hide are
        // searched too.
        fun nodes(node: SemanticsNode = root.unmergedRootSemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        // Gathers every Text value on every node as plain strings. Nodes without text add nothing.
        fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) }
        // Compose recomposes on frames and composes list rows when it lays them out: both are run until the screen shows what is awaited
        fun awaitFrames(done: () -> Boolean) = awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); composeRoot.measureAndLayoutForTest(); done() }
        // The search field is found as the first node that offers a SetText action, which exists
        // only once the screen has composed it.
        awaitFrames { nodes().any { SemanticsActions.SetText in it.config } }
        val field = nodes().first { SemanticsActions.SetText in it.config }
        // Invoking the SetText action stands in for typing "blood" into the field.
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("blood"))

        // The lowercase query matches the title "Blood test", and the next line checks that a
        // non-matching title is not shown.
        awaitFrames { "Blood test" in texts() }
        assertFalse("Vaccination record" in texts())
        Screenshots.save(activity, "ehealth-DocumentSearch")
    }
}
