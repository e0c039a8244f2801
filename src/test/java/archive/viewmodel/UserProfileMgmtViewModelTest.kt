/*
 * Tests UserProfileMgmtViewModel against the local server, and LetterBoxViewModel for connecting a
 * bank account. Sign-in bypasses the app's client and uses a raw OkHttp POST with Basic
 * credentials. The reply's refreshToken and tenant id are stored where the app reads them, and
 * then a new view model is built. Each test calls view model methods, waits on their live data
 * with await, and calls pause between calls to the same endpoint. Live data that still holds an
 * older value is either cleared first or waited on with a predicate that matches only the new
 * value.
 */
package archive.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.apierror.ApiClient
import app.apierror.NetworkHelper
import app.prefs.SecurePreferences
import app.prefs.SecurePreferences2
import app.repository.KlaraRepository
import app.state.AppState
import ch.klara.epost_dev.Device
import com.google.gson.JsonParser
import com.valrelin.data.model.GiveAccessToOtherUser
import com.valrelin.data.model.SenderDocumentTypeBlockData
import com.valrelin.data.model.UserAddressData
import com.valrelin.data.model.UserProfilePatchRequestData
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalServer

/** The profile jobs through the view model the profile screens use, against the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserProfileMgmtViewModelTest {

    private lateinit var viewModel: UserProfileMgmtViewModel
    private lateinit var tenantId: String

    /** Signs the seeded user in as the login screen would, and keeps the session the app sends. */
    @Before
    fun signInSeedUser() = signIn(LocalServer.SEED_EMAIL, LocalServer.SEED_PASSWORD)

    private fun signIn(email: String, password: String) {
        val app = RuntimeEnvironment.getApplication()
        val server = Device.server
        // The login path is appended to the server's base URL. Email and password go as HTTP
        // Basic, and the body is an empty JSON object.
        val login = Request.Builder().url(server.baseUrl() + "luz_mylife_epost_adapter/api/v2/user/login")
            .header("Authorization", Credentials.basic(email, password))
            .post("{}".toRequestBody()).build()
        // use closes the response. The body must be present and must parse as a JSON object.
        val reply = OkHttpClient().newCall(login).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        AppState.sessionToken = reply.get("refreshToken").asString
        tenantId = reply.getAsJsonObject("userBasicInfo").get("tenantId").asString
        // Both preference stores are initialized, and SecurePreferences2 gets the tenant id.
        SecurePreferences.initialize(app)
        SecurePreferences2.initialize(app)
        SecurePreferences2.setTenantId(tenantId)
        // A new view model on every sign-in, so viewModel always works with the most recent
        // session and tenant.
        viewModel = UserProfileMgmtViewModel(app, NetworkHelper(app), KlaraRepository(ApiClient.createApiCalls(), "https://app.example/"))
    }

    /** Runs the main looper until the live data holds a value that passes [done]. */
    private fun <T> await(data: LiveData<T>, done: (T?) -> Boolean = { it != null }): T? {
        // Gives up after ten seconds and returns whatever value is there, possibly null, so the
        // caller's assertion reports the failure.
        val end = System.currentTimeMillis() + 10_000
        while (!done(data.value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return data.value
    }

    /** The client refuses a call to the URL it called less than 500 ms before (a double tap). */
    private fun pause() = Thread.sleep(600)

    @Test
    fun editProfileStoresTheNewAhvNumber() {
        viewModel.fetchUserProfile(tenantId)
        // The default predicate accepts any non-null value, so this toast has to be the first one
        // posted.
        assertEquals("get_user_profile_success", await(viewModel.toastMessage))
        assertEquals("Anna", viewModel.userProfile?.firstName)
        pause()

        // A REPLACE operation on the /ahvNumber path with the new value.
        viewModel.updateUserProfileWithPatchApi(listOf(UserProfilePatchRequestData("REPLACE", "/ahvNumber", "756.1234.5678.97")))
        // The predicate skips the "get_user_profile_success" still held in toastMessage.
        assertEquals("update_user_profile_success", await(viewModel.toastMessage) { it == "update_user_profile_success" })
        // userProfile reflects the patch reply without a new fetch.
        assertEquals("756.1234.5678.97", viewModel.userProfile?.ahvNumber)
    }

    @Test
    fun accessGivenIsListedAndRevokedIsGone() {
        val email = "ben.beispiel@example.test"
        viewModel.giveAccess(GiveAccessToOtherUser(email, "TRUSTED_USER"))
        // Awaited only so the grant has finished, and its value is not checked.
        await(viewModel.giveAccessResult)
        pause()
        viewModel.loadUserAccessList()
        assertTrue(await(viewModel.givenUserAccessList)!!.any { it.email == email })

        viewModel.editOrRemoveGivenAccess(email, 0)
        // The position passed as the second argument comes back in editedAccessPosition.
        assertEquals(0, await(viewModel.editedAccessPosition))
        // Cleared so the await below waits for the reloaded list, not the old one that still holds
        // the user.
        viewModel.givenUserAccessList.value = null
        pause()
        viewModel.loadUserAccessList()
        assertFalse(await(viewModel.givenUserAccessList)!!.any { it.email == email })
    }

    @Test
    fun notificationsOnThenOff() {
        // The FCM calls take the Authorization header value as a parameter, built here from the
        // session token.
        val token = "Bearer ${AppState.sessionToken}"
        viewModel.sendFcmToken(token, LocalServer.SEED_EMAIL, "epost", "device-token-1", 12.0)
        assertEquals("fcm_token_success", await(viewModel.toastMessage))
        // Registering marks the token as saved in SecurePreferences2, and revoking clears that
        // mark.
        assertTrue(SecurePreferences2.isFcmTokenSaved())
        pause()

        viewModel.revokeFcmToken(token, LocalServer.SEED_EMAIL, "epost", "device-token-1", 12.0)
        assertEquals("revoke_fcm_success", await(viewModel.toastMessage) { it == "revoke_fcm_success" })
        assertFalse(SecurePreferences2.isFcmTokenSaved())
    }

    @Test
    fun addressAddedIsListedNormalizedAndSentForVerification() {
        // Street and city are in lower case, so normalization has something to change.
        val home = UserAddressData(gender = "MRS", firstName = "Anna", lastName = "Muster", street = "marktgasse",
            houseNumber = "5", zipCode = "3011", city = "bern", type = "HOME")
        viewModel.addAddress(home)
        assertEquals("add_address_success", await(viewModel.toastMessage))
        viewModel.fetchUserProfile(tenantId)
        await(viewModel.toastMessage) { it == "get_user_profile_success" }
        val added = viewModel.userProfile!!.userAddressList!!.single { it.street == "marktgasse" }
        // A newly added address starts as NOT_VERIFIED.
        assertEquals("NOT_VERIFIED", added.addressVerificationStatus)

        viewModel.normalizeAddress(added)
        assertEquals("Marktgasse", await(viewModel.normalizedAddress)?.street)
        pause()
        // verifyAddress takes selectedAddress, which must be set by the time normalization has
        // finished.
        viewModel.verifyAddress(viewModel.selectedAddress!!)
        await(viewModel.toastMessage) { it == "address_verify_success" }
        // Read from userProfile as the verify reply left it, without fetching again.
        assertEquals("PROCESSING", viewModel.userProfile!!.userAddressList!!.single { it.id == added.id }.addressVerificationStatus)
    }

    @Test
    fun senderBlockedForInvoicesStaysBlocked() {
        viewModel.fetchSenderManagementPartnersList()
        // first() needs at least one partner in the list.
        val sender = await(viewModel.senderManagementCompanies)!!.first()
        viewModel.fetchSenderDocumentBlacklist(sender.companyId!!)
        val types = await(viewModel.senderDocumentBlacklist)!!
        // getValue throws if the key is missing, so the seed data must hold an invoice entry.
        assertTrue(types.documentTypes.getValue("invoice"))

        pause()
        // Adding a pair to the map replaces the invoice entry with false. Zip code and city are
        // sent back unchanged.
        viewModel.updateSenderDocumentBlacklist(SenderDocumentTypeBlockData(sender.companyId!!, types.zipCode, types.city,
            types.documentTypes + ("invoice" to false)))
        assertFalse(await(viewModel.senderDocumentBlacklist) { it?.documentTypes?.get("invoice") == false }!!.documentTypes.getValue("invoice"))
        viewModel.fetchSenderManagementPartnersList()
        // Cleared right after the call. The reply arrives only when await runs the main looper, so
        // the old list cannot end the wait.
        viewModel.senderManagementCompanies.value = null
        // With invoice unblocked and the other types as they were, the partner's status reads
        // SEMI_ACTIVE.
        assertEquals("SEMI_ACTIVE", await(viewModel.senderManagementCompanies)!!.single { it.companyId == sender.companyId }.status)
    }

    /**
     * The payment account sheet: the bank's sign-in page (a plain stand-in on the local server)
     * answers the app's redirect with a code, the app hands the code on and the account is listed;
     * the same code a second time is refused.
     */
    @Test
    fun bankAccountConnectedThroughTheBankSignInIsListed() {
        val app = RuntimeEnvironment.getApplication()
        val payment = LetterBoxViewModel(app, NetworkHelper(app), KlaraRepository(ApiClient.createApiCalls(), "https://app.example/"))
        payment.getBankProviderIDs()
        // The provider id is used in both later bank calls.
        val provider = await(payment.bankIdLiveData)!!
        pause()
        payment.getBankPaymentRedirectData(provider, "android", "CS")
        val redirect = await(payment.bankRedirectLiveData)!!
        // Builds an OAuth 2.0 authorization-code request by hand: response_type=code, the client
        // id, the URL-encoded redirect URI and the state from the redirect data.
        val page = "${redirect.providerAuthEndpointUri}?response_type=code&client_id=${redirect.clientId}" +
            "&redirect_uri=${java.net.URLEncoder.encode(redirect.clientRedirectionEndpointUrl, "UTF-8")}&state=${redirect.state}"
        // Redirects are not followed, so the first response's Location header carries the code.
        val back = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(page).build()).execute().use { it.header("Location")!! }
        assertTrue(back.startsWith(redirect.clientRedirectionEndpointUrl!!))
        // The code is taken from the redirect URL's query.
        val code = android.net.Uri.parse(back).getQueryParameter("code")!!

        payment.applyBankPaymentRefreshTokenAuthCode(provider, code)
        assertEquals("bank_auth_code_success", await(payment.toastMessage))
        pause()
        // Loading the letter box folders also fills paymentAccountListLiveData, which must now
        // hold exactly one account.
        payment.loadLetterboxFolders(tenantId)
        assertEquals("Credit Suisse", await(payment.paymentAccountListLiveData)!!.accountList.single().bankName)
        pause()
        // The same code again, after a pause so the client does not answer it locally. The server
        // refuses a code that was already used, and the predicate skips the earlier success toast.
        payment.applyBankPaymentRefreshTokenAuthCode(provider, code)
        assertEquals("bank_auth_code_success_failure", await(payment.toastMessage) { it == "bank_auth_code_success_failure" })
    }

    @Test
    fun deletingTheProfileAsksForTheCodeThenDeletes() {
        // A separate account is created, so the seed user the other tests rely on is not deleted.
        Device.server.addAccount("carla.leaving@example.test", "Leaving-2024", "Carla", "Leaving")
        // signIn replaces viewModel, tenantId and the session with the new account's.
        signIn("carla.leaving@example.test", "Leaving-2024")
        viewModel.deleteUserProfile()
        // Deleting the profile first asks for a second-factor code instead of deleting at once.
        assertEquals("navigate_to_2fa_otp", await(viewModel.toastMessage))
        pause()
        // smsCode reads the code the local server issued to that account.
        viewModel.deleteUserAccount(Device.server.smsCode("carla.leaving@example.test")!!)
        assertEquals("delete_user_account_success", await(viewModel.toastMessage) { it == "delete_user_account_success" })
    }
}
