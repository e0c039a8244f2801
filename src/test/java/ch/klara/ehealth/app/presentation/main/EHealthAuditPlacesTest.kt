package ch.klara.ehealth.app.presentation.main

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListComposeFragment
import ch.klara.ehealth.app.presentation.document.preview.DocumentPreviewComposeFragment
import ch.klara.ehealth.app.presentation.search.SearchContentComposeFragment
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.Screenshots
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Places the first commit links to by their deep links: a document found by the search opens its preview. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EHealthAuditPlacesTest {
    private val flow = EHealthFlowTest()

    @Test
    fun aDocumentFoundBySearchOpensItsPreview() {
        val main = flow.signIn(null) // the seed user, whose documents the server holds
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.document
        flow.shown<DocumentListComposeFragment>(main)
        flow.click("search")
        val search = flow.shown<SearchContentComposeFragment>(main).requireView()
        Device.await { flow.nodes(search).firstOrNull { SemanticsActions.SetText in it.config } }.config[SemanticsActions.SetText].action!!(AnnotatedString("blood"))
        flow.click("Blood test")
        val preview = flow.shown<DocumentPreviewComposeFragment>(main)
        Device.await { flow.nodes(preview.requireView()).flatMap { flow.own(it) }.takeIf { "Blood test" in it } }
        Screenshots.save(main, "ehealth-Places-SearchPreview")
    }
}
