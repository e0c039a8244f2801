package ch.klara.ehealth.app.presentation.main

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricPrompt
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import ch.klara.ehealth.app.R
import auth.TokenStore
import ch.klara.ehealth.app.di.AppInitializer
import ch.klara.ehealth.app.presentation.document.bottomsheet.RenameDocumentComposeBottomSheetFragment
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListComposeFragment
import ch.klara.ehealth.app.presentation.document.metadata.MetadataAction
import ch.klara.ehealth.app.presentation.document.metadata.ValueType
import ch.klara.ehealth.app.presentation.document.preview.DocumentPreviewComposeFragment
import ch.klara.ehealth.app.presentation.document.upload.UploadDocumentComposeViewModel
import ch.klara.ehealth.app.presentation.document.upload.UploadDocumentResultBottomSheet
import ch.klara.ehealth.app.presentation.document.upload.UploadingDocumentComposeBottomSheet
import ch.klara.ehealth.app.presentation.document.upload.UploadingDocumentSteps
import ch.klara.ehealth.app.presentation.ehealth.EHealthAppActivity
import ch.klara.ehealth.app.presentation.onboarding.OnboardingActivity
import ch.klara.ehealth.app.presentation.view.OasiBottomSheetFragment
import ch.klara.ehealth.oauth.SwissIDLoginRedirectUriActivity
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.Screenshots
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import java.io.File
import java.time.Instant
import kotlinx.coroutines.flow.MutableSharedFlow
import net.openid.appauth.AuthorizationManagementActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog

/** eHealth from its launcher against the local server: sign-in through the browser, terms and social security number to the main screen; the start's gates. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EHealthFlowTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The next screen the app opens. */
    internal fun next(): Intent = Device.await { shadowOf(app).nextStartedActivity }

    internal fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The screen's fragment of that type once it shows (nav hosts and sheets included). */
    internal inline fun <reified T : Fragment> shown(activity: FragmentActivity): T =
        Device.await { fragments(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isResumed } }

    internal fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> {
            fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
            view.measureAndLayoutForTest() // as the next frame lays it out: lazy lists compose their rows when measured
            all(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The windows on screen, newest first (activities, dialogs, sheets, popups). */
    @Suppress("UNCHECKED_CAST")
    internal fun windows(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { c ->
        (c.getDeclaredField("mViews").apply { isAccessible = true }.get(c.getMethod("getInstance").invoke(null)) as List<View>).reversed() }

    internal fun own(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** Taps the Compose element showing [text] (or so described) in the newest window that shows it, as a finger does. */
    internal fun click(text: String) {
        var node: SemanticsNode? = Device.await { windows().firstNotNullOfOrNull { w -> nodes(w).firstOrNull { text in own(it) } } }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!()
    }

    /** The splash and the start-up screen it hands over to; the start-up screen. */
    internal fun startUp(): Activity {
        // the splash hands over in onCreate and finishes, so it is never shown further (its keep-on-screen condition holds until then)
        assertEquals(true, Robolectric.buildActivity(SplashActivity::class.java).create().get().isFinishing)
        val startUp = next()
        assertEquals(StartUpActivity::class.java.name, startUp.component!!.className)
        return Robolectric.buildActivity(StartUpActivity::class.java, startUp).setup().get()
    }

    /**
     * From the splash, [email] (made on first use; the server's seed user if null) signs in with SwissID in the phone's
     * browser, accepts the terms ([afterTerms] then acts on the sign-in screen), links a patient by social security number if the account has none; the main screen.
     */
    internal fun signIn(email: String?, afterTerms: (OnboardingActivity) -> Unit = {}): EHealthAppActivity {
        Device.prepare() // a new phone
        Device.installBrowser()
        val startUp = startUp()
        val toOnboarding = next()
        assertEquals(OnboardingActivity::class.java.name, toOnboarding.component!!.className)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, toOnboarding).setup().get()
        Device.await { onboarding.findViewById<View>(core.R.id.btnLogin) }
        Screenshots.save(onboarding, "ehealth-Login")
        onboarding.findViewById<View>(core.R.id.btnLogin)!!.performClick()

        val authorize = next()
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, authorize).setup()
        // the browser, sent to this machine as backend.url sends the app: the sign-in page answers with the redirect into the app
        val page = next().data!!
        val url = Device.server.baseUrl() + page.encodedPath!!.substring(1) + "?" + page.encodedQuery + (email?.let { "&login_hint=" + Uri.encode(it) } ?: "")
        val redirect = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url).build()).execute()
            .use { Intent(Intent.ACTION_VIEW, Uri.parse(it.header("Location"))).addCategory(Intent.CATEGORY_BROWSABLE) }
        assertEquals(SwissIDLoginRedirectUriActivity::class.java.name, app.packageManager.resolveActivity(redirect, 0)!!.activityInfo.name)
        Robolectric.buildActivity(SwissIDLoginRedirectUriActivity::class.java, redirect.setClass(app, SwissIDLoginRedirectUriActivity::class.java)).create()
        management.pause().newIntent(next()).resume()
        shadowOf(onboarding).receiveResult(authorize, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)

        // the terms on this phone's first sign-in
        val terms = Device.await { onboarding.supportFragmentManager.findFragmentByTag("TermConditionBottomSheetDialog") as? DialogFragment }
        Screenshots.save(terms.dialog!!.window!!, "ehealth-Terms")
        click(app.getString(R.string.eh_accept))
        afterTerms(onboarding)
        // an account without patient is linked to one by its social security number; one with its patient is offered
        // biometric login (this phone has a strong biometric enrolled, as Robolectric's by default): the finger is accepted
        val oasi = Device.await<Any> { if (onboarding.isFinishing) onboarding else ShadowBiometricPrompt.getCurrentPrompt()
            ?: fragments(onboarding.supportFragmentManager).filterIsInstance<OasiBottomSheetFragment>().firstOrNull() }
        if (oasi is BiometricPrompt) ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        if (oasi is OasiBottomSheetFragment) {
            val sheet = oasi.dialog!!
            sheet.findViewById<EditText>(R.id.oasiNumber)!!.setText("756.1234.5678.97")
            Screenshots.save(sheet.window!!, "ehealth-OasiNumber")
            sheet.findViewById<View>(R.id.submitButton)!!.performClick()
        }
        Device.await { onboarding.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).resultCode)
        shadowOf(startUp).receiveResult(toOnboarding, Activity.RESULT_OK, null)
        val main = next()
        assertEquals(EHealthAppActivity::class.java.name, main.component!!.className)
        return Robolectric.buildActivity(EHealthAppActivity::class.java, main).setup().get()
    }

    @Test
    fun aNewUserSignsInAcceptsTheTermsLinksAPatientAndLandsOnTheMainScreen() {
        val main = signIn("eva.flow@example.test")
        shown<ch.klara.ehealth.app.presentation.home.EHealthHomeComposeFragment>(main)
        Screenshots.save(main, "ehealth-EHealthApp")
    }

    @Test
    fun aMaintenanceWindowInProgressShowsTheMaintenanceScreen() {
        Device.prepare()
        Device.server.scheduleMaintenance("Database upgrade", Instant.now().minusSeconds(600), Instant.now().plusSeconds(600))
        try {
            AppInitializer().initializeApp(app) // the process starts anew and reads the maintenance status
            Device.await { AppInitializer.maintenanceModel }
            startUp()
            val maintenance = next()
            assertEquals(MaintenanceActivity::class.java.name, maintenance.component!!.className)
            Screenshots.save(Robolectric.buildActivity(MaintenanceActivity::class.java, maintenance).setup().get(), "ehealth-Maintenance")
        } finally {
            Device.server.cancelMaintenance("Database upgrade")
            // the start's state is the process's: later starts in this JVM begin without the window
            AppInitializer.maintenanceModel = null
            AppInitializer.isMaintenanceDue = false
            (AppInitializer::class.java.getDeclaredField("_maintenanceEvents").apply { isAccessible = true }.get(null) as MutableSharedFlow<*>).resetReplayCache()
        }
    }

    @Test
    fun anApiVersionNoLongerServedAsksForTheUpdate() {
        Device.prepare()
        Device.server.supportHealthApiVersions("2")
        try {
            AppInitializer().initializeApp(app)
            Device.await { AppInitializer.isUnsupportedAPIVersion.takeIf { it } }
            val startUp = startUp()
            val dialog = Device.await { ShadowDialog.getLatestDialog() }
            Screenshots.save(dialog.window!!, "ehealth-ForcedUpdate")
            dialog.findViewById<View>(android.R.id.button1)!!.performClick()
            assertEquals("market://details?id=" + app.packageName, next().dataString)
            assertEquals(true, startUp.isFinishing)
        } finally {
            Device.server.supportHealthApiVersions("1")
            AppInitializer.isUnsupportedAPIVersion = false
        }
    }

    /** The file picker the app opened returns a PDF; the upload wizard that opens on it. */
    internal fun pickPdf(main: FragmentActivity): UploadingDocumentComposeBottomSheet {
        val picker = next()
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        val pdf = File(app.filesDir, "x-ray.pdf").apply { writeText("%PDF-1.4 x-ray") }
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        return shown(main)
    }

    /** The titles (or other [field], a dotted path for a coded one) of the signed-in user's documents on the server. */
    internal fun serverTitles(field: String = "title"): List<String> = OkHttpClient().newCall(Request.Builder().url(Device.server.baseUrl() + "api/mhd/v1/documents")
        .header("Authorization", "Bearer " + TokenStore.accessToken!!.accessToken).build()).execute()
        .use { JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonArray("items").map { d -> field.split('.').fold(d) { e, k -> e.asJsonObject.get(k) }.asString } }

    /** Adds a document titled [title] (and other [parts] of the upload form) to the signed-in user's record on the server (as from another device); its id. */
    internal fun upload(title: String, vararg parts: Pair<String, String>): String = OkHttpClient().newCall(Request.Builder().url(Device.server.baseUrl() + "api/mhd/v1/documents")
        .header("Authorization", "Bearer " + TokenStore.accessToken!!.accessToken)
        .post(MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("Title", title).apply { for ((name, value) in parts) addFormDataPart(name, value) }
            .addFormDataPart("File", "scan.pdf", "%PDF-1.4 scan".toRequestBody("application/pdf".toMediaType())).build()).build()).execute()
        .use { JsonParser.parseString(it.body!!.string()).asJsonObject.get("documentId").asString }

    /** Taps the preview's "more" button ([button] of its action bar's four: back, share, history, more; their icons carry no description). */
    internal fun more(button: Int = 3) = Device.await { windows().firstNotNullOfOrNull { w -> nodes(w).firstOrNull { n -> n.children.size == 4 && n.children.all { SemanticsActions.OnClick in it.config } } } }
        .children[button].config[SemanticsActions.OnClick].action!!()

    /** The upload wizard's steps up to its preview: [title], then each step's choice (the first offered; the patient as author) as its chips set it, then its continue button. */
    internal fun uploadSteps(model: UploadDocumentComposeViewModel, title: String) {
        model.onEvent(MetadataAction.TitleChanged(title))
        model.onEvent(MetadataAction.SpecialistSuggestionSelected(ValueType.DOCUMENT_CULTURE, Device.await { model.metadataSet.value.documentCulture?.firstOrNull() }))
        while (model.stepFlow.value != UploadingDocumentSteps.DOCUMENT_PREVIEW) {
            val step = model.stepFlow.value
            if (step == UploadingDocumentSteps.DOCUMENT_AUTHOR_NAME) model.onEvent(MetadataAction.AuthorAction(model.authorSuggestions.value.first()))
            else if (step != UploadingDocumentSteps.BASIC_INFORMATION) model.onEvent(MetadataAction.SpecialistSuggestionSelected(model.getValueType(), model.getSelectableValues().first()))
            click(app.getString(if (step == UploadingDocumentSteps.DOCUMENT_SECURITY_LEVEL) R.string.action_confirm else R.string.action_continue_full))
            Device.await { model.stepFlow.value.takeIf { it != step && !model.uploadingFlow.value } }
        }
    }

    @Test
    fun anUploadedDocumentIsListedPreviewedRetitledAndDeleted() {
        Device.prepare()
        AppInitializer().initializeApp(app) // the process's start-up loads the value sets (androidx.startup runs it for a sandbox's first app only)
        val main = signIn("ben.flow@example.test")
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.document
        shown<DocumentListComposeFragment>(main)
        click(app.getString(R.string.upload_now))
        // the wizard's steps, then its preview
        val upload = pickPdf(main)
        val model = upload.viewModel
        Device.await { model.stepFlow.value.takeIf { it == UploadingDocumentSteps.BASIC_INFORMATION } }
        Device.await { nodes(upload.dialog!!.window!!.decorView).takeIf { n -> n.any { app.getString(R.string.basicInformationHeadline) in own(it) } } } // its first step laid out
        Screenshots.save(upload.dialog!!.window!!, "ehealth-Flow-UploadDocument")
        uploadSteps(model, "X-ray knee")
        assertEquals(listOf("X-ray knee"), serverTitles())
        // the wizard then fetches the document into the app's cache (its model's scope ends with the sheet): the list behind shows it
        Device.await { nodes(main.window.decorView).firstOrNull { "X-ray knee" in own(it) } }
        click(app.getString(R.string.action_upload_full))
        val result = shown<UploadDocumentResultBottomSheet>(main)
        Screenshots.save(result.dialog!!.window!!, "ehealth-Flow-UploadResult")
        result.dialog!!.cancel() // tapped outside

        Screenshots.save(main, "ehealth-Flow-DocumentList")
        click("X-ray knee") // listed; tapping it opens its preview
        shown<DocumentPreviewComposeFragment>(main)
        Screenshots.save(main, "ehealth-Flow-DocumentPreview")
        more()
        click(app.getString(R.string.rename))
        val rename = shown<RenameDocumentComposeBottomSheetFragment>(main)
        Screenshots.save(rename.dialog!!.window!!, "ehealth-Flow-RenameDocument")
        val field = Device.await { nodes(rename.dialog!!.window!!.decorView).firstOrNull { SemanticsActions.SetText in it.config } }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("Knee X-ray"))
        click(app.getString(R.string.rename))
        Device.await { serverTitles().takeIf { it == listOf("Knee X-ray") } }

        more()
        click(app.getString(R.string.remove))
        click(app.getString(R.string.delete))
        Device.await { serverTitles().takeIf { it.isEmpty() } }
    }
}
