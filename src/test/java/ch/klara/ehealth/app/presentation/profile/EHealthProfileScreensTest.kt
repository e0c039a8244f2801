package ch.klara.ehealth.app.presentation.profile

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import auth.TokenStore
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImage
import androidx.core.content.FileProvider
import java.io.File
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import adapter.TwoLineHolder
import com.google.gson.JsonParser
import ch.klara.ehealth.app.R
import ch.klara.ehealth.app.presentation.ehealth.EHealthAppActivity
import ch.klara.ehealth.app.presentation.main.EHealthFlowTest
import ch.klara.ehealth.app.presentation.main.StartUpActivity
import ch.klara.ehealth.oauth.SwissIDLoginRedirectUriActivity
import net.openid.appauth.AuthorizationManagementActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ch.klara.ehealth.app.presentation.givingaccess.FragmentTemporaryAccessOptionBottomSheet
import ch.klara.ehealth.app.presentation.givingaccess.TemporaryAccessActivity
import ch.klara.ehealth.app.presentation.givingaccess.TemporaryAccessFragment
import ch.klara.ehealth.app.presentation.profile.dataprivacy.DataPrivacyFragment
import ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.BlockingListDoctorFragment
import ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.bottomsheet.DataPrivacyListDoctorBottomSheetFragment
import ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.bottomsheet.PrivacyLevelDoctorAccessBottomSheet
import ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.bottomsheet.SettingUsingEPRDataBottomSheetFragment
import ch.klara.ehealth.app.presentation.profile.legal.AboutEHealthComposeFragment
import ch.klara.ehealth.app.presentation.profile.legal.ContactAndSupportComposeFragment
import ch.klara.ehealth.app.presentation.profile.personalinformation.PersonalInformationComposeFragment
import ch.klara.ehealth.app.presentation.profile.personalinformation.EditPersonalInformationBottomSheetFragment
import ch.klara.ehealth.app.presentation.me.MyHealthComposeFragment
import androidx.compose.ui.semantics.Role
import ch.klara.ehealth.app.presentation.view.ConsentBottomSheetFragment
import android.hardware.biometrics.BiometricManager
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import ch.klara.ehealth.app.data.EHealthAppSessionImpl
import ch.klara.ehealth.core.data.LocalCacheImpl
import featureswitch.FeatureSwitchManager
import ch.klara.epost_dev.Device
import ch.klara.epost_dev.Screenshots
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The main screen's profile and settings tabs against the local server: the profile menu and the screens of its ids, data privacy, temporary access. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EHealthProfileScreensTest {
    internal val flow = EHealthFlowTest()

    internal inline fun <reified T : Fragment> shown(activity: FragmentActivity): T = flow.shown(activity)

    /** Taps the Compose element showing [text] (or the first one [match] picks), as a finger does. */
    internal fun click(view: View, text: String?, match: (SemanticsNode) -> Boolean = { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }) {
        var node: SemanticsNode? = Device.await { flow.nodes(view).firstOrNull(match) }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!()
    }

    /** A finger put down on [view] (these switches act on the touch, not the click). */
    internal fun touch(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    }

    internal val app get() = RuntimeEnvironment.getApplication()

    internal fun window(sheet: DialogFragment) = Device.await { sheet.dialog?.window }

    /** [email] (made on first use; the seed user if null) signed in from the splash; the main screen, its profile tab shown once the user has loaded. */
    internal fun profileTab(email: String? = null): Pair<EHealthAppActivity, ShellProfileComposeFragment> {
        val main = flow.signIn(email)
        main.requireViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.profile
        val profile = shown<ShellProfileComposeFragment>(main)
        Device.await { profile.appSession.currentUser(false) }
        return main to profile
    }

    @Test
    fun dataPrivacyTurnsEprOnAndOffAndBlocksADoctor() {
        val (main, _) = profileTab()
        main.requireViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.settings
        val privacy = shown<DataPrivacyFragment>(main)
        Screenshots.save(main, "ehealth-DataPrivacy")
        val epr = privacy.requireView().requireViewById<View>(R.id.vEprSwitch).requireViewById<android.widget.CompoundButton>(R.id.switchEpr)

        // EPR on: the consent sheet; refused, the server holds the refusal and the switch shows EPR on
        touch(epr)
        val consent = shown<ConsentBottomSheetFragment>(main)
        Screenshots.save(window(consent), "ehealth-EprConsent")
        consent.dialog!!.requireViewById<View>(R.id.rejectButton).performClick()
        Device.await { epr.isChecked.takeIf { it } }
        // EPR off: the setting sheet's switch
        touch(epr)
        val off = shown<SettingUsingEPRDataBottomSheetFragment>(main)
        Screenshots.save(window(off), "ehealth-EprOff")
        off.dialog!!.requireViewById<View>(R.id.switchEpr).performClick()
        Device.await { (!privacy.eHealthAppSession.isEprEnabled()).takeIf { it } }

        // blocked doctors: the list, the doctors to pick from, blocking one
        privacy.requireView().requireViewById<View>(R.id.btnBlockedDoctors).performClick()
        val blocked = shown<BlockingListDoctorFragment>(main)
        Screenshots.save(main, "ehealth-BlockedDoctors")
        blocked.requireView().requireViewById<View>(R.id.headerSelectorBarLowLevelButton).performClick()
        val pick = shown<DataPrivacyListDoctorBottomSheetFragment>(main)
        val list = pick.dialog!!.requireViewById<RecyclerView>(R.id.recyclerView)
        // each of the server's doctors once
        val doctors = OkHttpClient().newCall(Request.Builder().url(Device.server.baseUrl() + "api/doctors/search").header("Authorization", "Bearer " + TokenStore.accessToken!!.accessToken).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonArray.map { d -> d.asJsonObject.let { o -> o["firstName"].asString + " " + o["lastName"].asString } } }
        Device.await { list.findViewHolderForAdapterPosition(0)?.takeIf { pick.binding.loadingProgress.visibility != View.VISIBLE } }
        Screenshots.save(window(pick), "ehealth-DoctorsToBlock")
        assertEquals(doctors, (0 until list.adapter!!.itemCount).map { (list.findViewHolderForAdapterPosition(it) as TwoLineHolder?)?.first?.text.toString() })
        Device.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        shown<PrivacyLevelDoctorAccessBottomSheet>(main).dialog!!.requireViewById<View>(R.id.button).performClick()
        Device.await { pick.takeIf { !it.isAdded } ?: run { pick.dismiss(); null } }
        val rows = blocked.requireView().requireViewById<RecyclerView>(R.id.rvList)
        Device.await { rows.findViewHolderForAdapterPosition(0) }
        assertEquals(1, rows.adapter!!.itemCount)
    }

    @Test
    fun temporaryAccessShowsTheAccessCodeSavesItAndOffersTheOptions() {
        val main = profileTab("tom.temporary@example.test").first
        // as the profile menu's handler opens it (the menu lists no row for it)
        val activity = Robolectric.buildActivity(TemporaryAccessActivity::class.java, Intent(main, TemporaryAccessActivity::class.java)).setup().get()
        val access = shown<TemporaryAccessFragment>(activity)
        assertEquals("756.1234.5678.97", access.requireView().requireViewById<TextView>(R.id.textAccessCode).text.toString())
        Screenshots.save(activity, "ehealth-TemporaryAccess")
        access.requireView().requireViewById<View>(R.id.buttonSave).performClick()
        Device.await { ShadowToast.getTextOfLatestToast() }
        assertEquals("Download successfully", ShadowToast.getTextOfLatestToast())
        // each option tells it is coming (and closes the sheet; Next opens it again)
        for (option in listOf(R.id.firstOption, R.id.secondOption)) {
            access.requireView().requireViewById<View>(R.id.buttonNext).performClick()
            val options = shown<FragmentTemporaryAccessOptionBottomSheet>(activity)
            Screenshots.save(window(options), "ehealth-TemporaryAccessOptions")
            ShadowToast.reset()
            Device.tap(options.dialog!!.requireViewById(option))
            assertEquals("Coming soon!", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun savingTheAccessCodeWhereTheDownloadsFolderIsUnavailableTellsTheFailure() {
        val main = profileTab("una.folder@example.test").first
        val activity = Robolectric.buildActivity(TemporaryAccessActivity::class.java, Intent(main, TemporaryAccessActivity::class.java)).setup().get()
        val access = shown<TemporaryAccessFragment>(activity)
        // the app's Downloads folder is gone, a plain file stands in its place
        app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.apply { deleteRecursively(); writeText("") }
        Device.tap(access.requireView().requireViewById(R.id.buttonSave))
        Device.await { ShadowToast.getTextOfLatestToast() }
        assertTrue(ShadowToast.getTextOfLatestToast(), "Not a directory" in ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aReturningUserSignsInWithTheFingerprint() {
        flow.signIn("rita.return@example.test") // the token and the user a sign-in leaves on this phone
        // and what an earlier use left: onboarded (nothing in the app stores it), consent given, biometric login on
        EHealthAppSessionImpl(LocalCacheImpl(app.getSharedPreferences("ehealth", 0)), FeatureSwitchManager())
            .apply { setFirstTimeOpenApp(false); setConsentGiven(true); setBiometricEnabled(true) }
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java))
            .apply { setCanAuthenticate(true); setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG) }
        val startUp = flow.startUp() // opened again from its launcher
        // the prompt is up; the sensor accepts the finger
        Device.await { ShadowBiometricPrompt.getCurrentPrompt() }
        Screenshots.save(startUp, "ehealth-BiometricLogin")
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertEquals(EHealthAppActivity::class.java.name, flow.next().component!!.className)
    }

    @Test
    @Config(qualifiers = "h1200dp") // the whole menu on screen (the list composes what shows)
    fun theProfileMenuOpensItsScreensAndSwitchesBiometricLogin() {
        val (main, profile) = profileTab("anna.menu@example.test") // a new user (its patient linked at sign-in, biometric login off), initials AM
        // as a sign-in leaves the session (consent given, the user held), the menu loads the patient's feature switches
        profile.appSession.setConsentAccepted(true)
        profile.viewModel().fetchData()
        val nav = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val root = main.window.decorView
        click(root, "Notifications")
        click(root, null) { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        assertTrue(profile.appSession.isBiometricEnabled)
        Screenshots.save(main, "ehealth-Profile")

        click(root, "Faq")
        shown<ContactAndSupportComposeFragment>(main)
        Screenshots.save(main, "ehealth-ContactAndSupport")
        // the menu's handler opens these by id; its model lists no rows for them (left as written)
        nav.navigate(R.id.aboutDestination)
        shown<AboutEHealthComposeFragment>(main)
        Screenshots.save(main, "ehealth-About")
        nav.navigate(R.id.profileEditDestination)
        // the edit button of the rows the server's switches turn on (the buttons without text or description)
        click(shown<PersonalInformationComposeFragment>(main).requireView(), null) { it.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
            (listOf(it) + it.children).none { n -> SemanticsProperties.Text in n.config || SemanticsProperties.ContentDescription in n.config } }
        Screenshots.save(main, "ehealth-PersonalInformationScreen")
        Screenshots.save(window(shown<EditPersonalInformationBottomSheetFragment>(main)), "ehealth-EditPersonalInformationSheet")
        nav.navigate(R.id.healthDataDestination)
        val health = shown<MyHealthComposeFragment>(main)
        Screenshots.save(main, "ehealth-MyHealthScreen")
        // the edit button beside its personal information title opens the profile (by the profile's deep link)
        click(health.requireView(), null) { n -> n.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
            n.parent!!.children.let { c -> c.getOrNull(c.indexOfFirst { it.id == n.id } - 1) }?.config?.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == app.getString(R.string.personal_info) } }
        click(shown<ShellProfileComposeFragment>(main).requireView(), "AM")
        Screenshots.save(window(shown<ProfilePicturePreviewComposeFragment>(main)), "ehealth-ProfilePicture")
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun theProfilePictureAndMyHealthDataAreSavedFromTheirPlaces() {
        val (main, profile) = profileTab("mia.health@example.test")
        val root = main.window.decorView
        // the initials open the picture's screen; its change opens the cropper (its picture load needs EGL, which Robolectric lacks):
        // it answers with the picked picture, cropped, in its file provider, as it does
        click(root, "MH")
        shown<ProfilePicturePreviewComposeFragment>(main)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        flow.click(app.getString(R.string.change_profile_picture))
        val crop = flow.next()
        assertEquals(CropImageActivity::class.java.name, app.packageManager.resolveActivity(crop, 0)!!.activityInfo.name)
        val picked = File(app.cacheDir, "me.png").apply { outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val cropped = FileProvider.getUriForFile(app, app.packageName + ".cropper.fileprovider", picked)
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, CropImage.ActivityResult(null, cropped, null, floatArrayOf(), null, 0, null, 1)))
        flow.click("Localized description") // closed: the profile stores the picture and shows it in the initials' place
        val stored = Device.await { profile.viewModel().profilePicture.value?.takeIf { flow.nodes(root).none { "MH" in flow.own(it) } } }
        assertTrue(File(stored).length() > 0)

        // my health data (opened by its id, as the menu's handler does): the height (none yet) raised by its button is saved on the server
        profile.appSession.setConsentAccepted(true) // as a sign-in leaves the session (see the menu test)
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.navigate(R.id.healthDataDestination)
        val height = Device.await { flow.nodes(shown<MyHealthComposeFragment>(main).requireView()).firstOrNull { "-1 cm" in flow.own(it) } }
        height.parent!!.children.let { it[it.indexOfFirst { n -> n.id == height.id } + 1] }.config[SemanticsActions.OnClick].action!!() // its "+"
        Device.await { OkHttpClient().newCall(Request.Builder().url(Device.server.baseUrl() + "api/medical-info/patient").header("patient-id", profile.appSession.currentUser()!!.patient!!.id)
            .header("Authorization", "Bearer " + TokenStore.accessToken!!.accessToken).build()).execute().use { it.body!!.string() }.takeIf { "\"height\":0," in it } }
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun aCroppedPictureThatCannotBeReadLeavesTheInitials() {
        val main = profileTab("cora.crop@example.test").first
        click(main.window.decorView, "CC")
        val preview = shown<ProfilePicturePreviewComposeFragment>(main)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        flow.click(app.getString(R.string.change_profile_picture))
        val crop = flow.next()
        // the cropper answers with its file provider's uri of a picture that is gone before it is read
        val gone = FileProvider.getUriForFile(app, app.packageName + ".cropper.fileprovider", File(app.cacheDir, "gone.png"))
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, CropImage.ActivityResult(null, gone, null, floatArrayOf(), null, 0, null, 1)))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val shows = flow.nodes(window(preview).decorView).flatMap { flow.own(it) }
        assertTrue(shows.toString(), "CC" in shows && "avatar" !in shows)
    }

    @Test
    fun loggingOutEndsTheSessionInTheBrowserAndReturnsToTheStart() {
        val (main, _) = profileTab("leo.logout@example.test")
        Device.installBrowser()
        Device.await { main.findViewById<View>(core.R.id.btnLogout) }.performClick()
        Screenshots.save(ShadowDialog.getLatestDialog().window!!, "ehealth-LogoutConfirm")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // the sign-in server's end-session page in the browser sends the app back
        val end = flow.next()
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, end).setup()
        val page = flow.next().data!!
        val back = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder()
            .url(Device.server.baseUrl() + page.encodedPath!!.substring(1) + "?" + page.encodedQuery).build()).execute().use { Uri.parse(it.header("Location")) }
        Robolectric.buildActivity(SwissIDLoginRedirectUriActivity::class.java, Intent(Intent.ACTION_VIEW, back).setClass(app, SwissIDLoginRedirectUriActivity::class.java)).create()
        management.pause().newIntent(flow.next()).resume()
        shadowOf(main).receiveResult(end, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)
        assertEquals(StartUpActivity::class.java.name, flow.next().component!!.className)
        assertTrue(main.isFinishing)
    }
}
