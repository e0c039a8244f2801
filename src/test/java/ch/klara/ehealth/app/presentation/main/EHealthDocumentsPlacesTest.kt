package ch.klara.ehealth.app.presentation.main

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import auth.TokenStore
import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.presentation.document.bottomsheet.RenameDocumentComposeBottomSheetFragment
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListComposeFragment
import ch.klara.ehealth.app.presentation.document.preview.DocumentPreviewComposeFragment
import ch.klara.ehealth.app.presentation.document.upload.UploadingDocumentSteps
import ch.klara.ehealth.app.presentation.ehealth.EHealthAppActivity
import ch.klara.ehealth.app.presentation.search.SearchContentComposeFragment
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.Screenshots
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The documents tab's places after sign-in (the seed user, or a new user with documents put on the server): a row's menu (star, read, rename, delete), the search screen, whose found document opens its preview, and the add sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EHealthDocumentsPlacesTest {
    private val flow = EHealthFlowTest()
    private val app = RuntimeEnvironment.getApplication()

    private fun texts() = flow.windows().flatMap { v -> flow.nodes(v).flatMap { flow.own(it) } }

    /** Taps the "more" button of the list's row titled [title] on [screen]: the row's one clickable without text or description. */
    private fun more(screen: View, title: String) {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        var node = Device.await { flow.nodes(screen).firstOrNull { title in flow.own(it) } }
        while (true) {
            node = node.parent!!
            all(node).firstOrNull { SemanticsActions.OnClick in it.config && it.children.isEmpty() && flow.own(it).isEmpty() }
                ?.let { return it.config[SemanticsActions.OnClick].action!!().let {} }
        }
    }

    @Test
    fun aDocumentIsStarredAndMarkedReadFromItsMenuAndFoundBySearch() {
        val main = flow.signIn(null)
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.document
        val list = flow.shown<DocumentListComposeFragment>(main).requireView()
        more(list, "Blood test")
        Device.await { texts().takeIf { app.getString(R.string.mark_as_favorite) in it } }
        Screenshots.save(ShadowDialog.getLatestDialog().window!!, "ehealth-Places-DocumentMenu")
        flow.click(app.getString(R.string.mark_as_favorite))
        Device.await { flow.nodes(list).flatMap { flow.own(it) }.takeIf { "Favorite" in it } } // the row shows its star
        more(list, "Blood test")
        flow.click(app.getString(R.string.mark_as_read))
        more(list, "Blood test") // the menu now offers the reverse of both
        Device.await { texts().takeIf { it.containsAll(listOf(app.getString(R.string.mark_as_unread), app.getString(R.string.mark_as_unfavorite))) } }
        val sheet = ShadowDialog.getLatestDialog()
        sheet.onBackPressed() // the sheet closes on back
        Device.await { sheet.takeIf { !it.isShowing } }
        flow.click("close") // the menu's document stays selected: the selection bar's close clears it

        flow.click("search")
        val search = flow.shown<SearchContentComposeFragment>(main)
        val field = Device.await { flow.nodes(search.requireView()).firstOrNull { SemanticsActions.SetText in it.config } }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("blood"))
        Device.await { flow.nodes(search.requireView()).flatMap { flow.own(it) }.takeIf { "Blood test" in it } }
        assertFalse("Vaccination record" in flow.nodes(search.requireView()).flatMap { flow.own(it) })
        Screenshots.save(main, "ehealth-Places-Search")
        flow.click("Blood test") // the found document opens its preview (by the search's deep link)
        val preview = flow.shown<DocumentPreviewComposeFragment>(main)
        Device.await { flow.nodes(preview.requireView()).flatMap { flow.own(it) }.takeIf { "Blood test" in it } }
        Screenshots.save(main, "ehealth-Places-SearchPreview")
    }

    /** The documents tab of a new user [email] whose record on the server holds [titles]; the main screen and the list's view. */
    private fun documentsTab(email: String, vararg titles: String): Pair<EHealthAppActivity, View> {
        val main = flow.signIn(email)
        titles.forEach { flow.upload(it) }
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.document
        val list = flow.shown<DocumentListComposeFragment>(main).requireView()
        Device.await { listed(list).takeIf { it.containsAll(titles.toList()) } }
        return main to list
    }

    private fun listed(list: View) = flow.nodes(list).flatMap { flow.own(it) }

    @Test
    fun aDocumentRenamedFromItsMenuShowsItsNewTitleInTheList() {
        val (main, list) = documentsTab("rita.rename@example.test", "Allergy pass")
        more(list, "Allergy pass")
        flow.click(app.getString(R.string.rename))
        val rename = flow.shown<RenameDocumentComposeBottomSheetFragment>(main)
        val field = Device.await { flow.nodes(rename.dialog!!.window!!.decorView).firstOrNull { SemanticsActions.SetText in it.config } }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("Pollen allergy pass"))
        flow.click(app.getString(R.string.rename))
        Device.await { listed(list).takeIf { "Pollen allergy pass" in it && "Allergy pass" !in it } } // the list is not pulled down
    }

    @Test
    fun aDocumentDeletedFromItsMenuLeavesTheList() {
        val list = documentsTab("dora.delete@example.test", "Allergy pass", "Lab result").second
        more(list, "Allergy pass")
        flow.click(app.getString(R.string.remove))
        flow.click(app.getString(R.string.delete)) // confirmed on the sheet it opens
        Device.await { listed(list).takeIf { "Allergy pass" !in it && "Lab result" in it } } // the list is not pulled down
        Device.await { flow.serverTitles().takeIf { it == listOf("Lab result") } }
        assertEquals(listOf(false, true), listOf("Allergy pass", "Lab result").map { it in listed(list) })
    }

    @Test
    fun twoDocumentsDeletedOneAfterTheOtherBothLeaveTheServer() {
        val list = documentsTab("dan.delete@example.test", "Allergy pass", "Lab result").second
        for (title in listOf("Allergy pass", "Lab result")) { // the second while the first can still be undone
            more(list, title)
            flow.click(app.getString(R.string.remove))
            flow.click(app.getString(R.string.delete))
        }
        Device.await { flow.serverTitles().takeIf { it.isEmpty() } }
    }

    @Test
    fun aDocumentWhoseDeleteTheServerRefusesComesBackToTheList() {
        val list = documentsTab("fred.fail@example.test", "Allergy pass").second
        // another device deleted it meanwhile: the server no longer holds it and refuses this phone's delete
        val id = flow.serverTitles("id").single()
        OkHttpClient().newCall(Request.Builder().url(Device.server.baseUrl() + "api/mhd/v1/documents/" + id)
            .header("Authorization", "Bearer " + TokenStore.accessToken!!.accessToken).delete().build()).execute().close()
        more(list, "Allergy pass")
        flow.click(app.getString(R.string.remove))
        flow.click(app.getString(R.string.delete))
        Device.await { listed(list).takeIf { "Allergy pass" !in it } } // taken out at once
        Device.await { listed(list).takeIf { "Allergy pass" in it } } // back once the server refused
    }

    @Test
    @Config(qualifiers = "h900dp") // the whole sheet in its PNG
    fun theTabsAddSheetImportsAFileIntoTheUploadWizard() {
        val main = flow.signIn(null)
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.document
        flow.shown<DocumentListComposeFragment>(main)
        flow.click("add") // the tab's bottom bar: its add sheet
        Device.await { texts().takeIf { app.getString(R.string.add_document_import_file) in it } }
        Screenshots.save(ShadowDialog.getLatestDialog().window!!, "ehealth-Places-AddDocument")
        flow.click(app.getString(R.string.add_document_import_file))
        val upload = flow.pickPdf(main)
        Device.await { upload.viewModel.stepFlow.value.takeIf { it == UploadingDocumentSteps.BASIC_INFORMATION } }
    }
}
