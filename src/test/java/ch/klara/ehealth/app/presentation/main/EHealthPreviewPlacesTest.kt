package ch.klara.ehealth.app.presentation.main

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.di.AppInitializer
import ch.klara.ehealth.app.presentation.document.bottomsheet.DocumentValueTypeSearchComposeBottomSheetFragment
import ch.klara.ehealth.app.presentation.document.edit.EditDocumentComposeBottomSheetFragment
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListComposeFragment
import ch.klara.ehealth.app.presentation.document.preview.DocumentPreviewComposeFragment
import ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentHistoryComposeBottomSheetFragment
import ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentManageAccessBottomSheetFragment
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.Screenshots
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** A document's preview (the seed user's, on the server) opens its history, edit (a new description and a practice from the value-set picker saved), manage-access (a new access level saved) and share from its action bar and "more" menu. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EHealthPreviewPlacesTest {
    private val flow = EHealthFlowTest()

    @Test
    fun aDocumentsPreviewOpensItsHistoryEditAccessAndShare() {
        val app = RuntimeEnvironment.getApplication()
        Device.prepare()
        val main = flow.signIn(null) // first: the start-up below binds this phone's databases, which signIn makes new
        AppInitializer().initializeApp(app) // the process's start-up loads the value sets the form offers
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.document
        flow.shown<DocumentListComposeFragment>(main)
        flow.click("Blood test")
        flow.shown<DocumentPreviewComposeFragment>(main)
        flow.more(2) // history
        val history = flow.shown<DocumentHistoryComposeBottomSheetFragment>(main)
        Screenshots.save(history.dialog!!.window!!, "ehealth-Places-History")
        history.dialog!!.cancel()
        flow.more()
        flow.click(app.getString(R.string.edit))
        val edit = flow.shown<EditDocumentComposeBottomSheetFragment>(main)
        // the form shows the document's metadata (its tab counts no empty field); its description, typed anew, is saved on the server by "Update"
        val fields = Device.await { flow.nodes(edit.dialog!!.window!!.decorView).takeIf { n -> n.any { app.getString(R.string.edit_document_tab_document) in flow.own(it) } }
            ?.filter { SemanticsActions.SetText in it.config }?.takeIf { it.firstOrNull()?.config?.getOrNull(SemanticsProperties.EditableText)?.text == "Blood test" } }
        Screenshots.save(edit.dialog!!.window!!, "ehealth-Places-EditDocument")
        fields[1].config[SemanticsActions.SetText].action!!(AnnotatedString("Yearly check-up, all in range"))
        // its practice's field (type, category, security, culture, practice: the fifth with an arrow) opens the value-set picker; a practice picked there is saved with it
        var practice = flow.nodes(edit.dialog!!.window!!.decorView).filter { "arrow_down" in flow.own(it) }[4]
        while (SemanticsProperties.EditableText !in practice.config) practice = practice.parent!!
        practice.parent!!.config[SemanticsActions.OnClick].action!!()
        val picker = flow.shown<DocumentValueTypeSearchComposeBottomSheetFragment>(main).dialog!!.window!!
        Device.await { flow.nodes(picker.decorView).firstOrNull { "Internal medicine" in flow.own(it) } }
        Screenshots.save(picker, "ehealth-Places-ValueTypeSearch")
        flow.click("Internal medicine") // in the picker, the newest window
        flow.click(app.getString(R.string.update))
        Device.await { flow.serverTitles("description").takeIf { "Yearly check-up, all in range" in it } }
        assertEquals(true, "419192003" in flow.serverTitles("practice.code"))
        flow.more()
        flow.click(app.getString(R.string.manage_access))
        val access = flow.shown<DocumentManageAccessBottomSheetFragment>(main)
        flow.click("Restricted") // another access level, confirmed: the server holds it
        Screenshots.save(access.dialog!!.window!!, "ehealth-Places-ManageAccess")
        flow.click(app.getString(R.string.set_access_level, "Restricted"))
        Device.await { flow.serverTitles("securityLabel.code").takeIf { "263856008" in it } }
        flow.more(1) // share: the file the preview downloaded, through the chooser
        val chooser = flow.next()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
    }
}
