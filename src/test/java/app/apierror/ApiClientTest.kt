/*
 * Tests the repository and its Retrofit client against a MockWebServer. A second identical call
 * made right after the first is answered locally with code 900. The session token goes out as a
 * Bearer header unless the call carries Basic credentials of its own. An error body becomes a
 * Result2.Error with its id, which ApiErrorHandler maps to a string resource. Two calls each reach
 * their own service path. A fresh server is started in setUp and stopped in tearDown. The session
 * token is a global in AppState, so setUp sets it again before every test.
 */
package app.apierror

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.repository.KlaraRepository
import app.state.AppState
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import res.StringRes

/**
 * The app copy's network path as push.AppManager and the screens use it: KlaraRepository over
 * ApiClient's Retrofit client, against a local server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {
    /**
     * JUnit builds one test instance per test, so each test gets its own server, response queue
     * and request count.
     */
    private val server = MockWebServer()
    private lateinit var repository: KlaraRepository

    @Before
    fun setUp() {
        server.start()
        // The server's base URL is handed to the repository, so every call goes to the local port.
        repository = KlaraRepository(ApiClient.createApiCalls(), server.url("/").toString())
        AppState.sessionToken = "session-1"
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun sameCallWithin500msIsAnsweredLocallyWith900() = runBlocking {
        // Two responses are queued but only one is consumed. A request count of 1 shows the second
        // call never left the client.
        server.enqueue(MockResponse().setBody("{}"))
        server.enqueue(MockResponse().setBody("{}"))

        val first = repository.checkAppFeatures()
        val second = repository.checkAppFeatures()

        assertTrue(first is Result2.Success)
        assertEquals(900, (second as Result2.Error).code)
        assertEquals(1, server.requestCount)
    }

    @Test
    fun sessionTokenIsSentUnlessTheCallHasItsOwnAuthorization() = runBlocking {
        server.enqueue(MockResponse().setBody("{}"))
        server.enqueue(MockResponse().setBody("{}"))

        repository.getUserProfile("tenant-1")
        // userLogin carries Basic credentials, and those stay on the request instead of being
        // replaced by the Bearer session token.
        repository.userLogin("anna", "secret", "device", "model", "os", false, "")

        // takeRequest returns requests in the order they were sent, so the profile call is checked
        // first.
        assertEquals("Bearer session-1", server.takeRequest().getHeader("Authorization"))
        assertTrue(server.takeRequest().getHeader("Authorization")!!.startsWith("Basic "))
    }

    @Test
    fun serverErrorBecomesErrorWithIdAndHandlerShowsItsMessage() = runBlocking {
        // The body's code field is kept as the error id, next to the HTTP status 400 and the
        // message.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"message":"Wrong code","code":"invalid.otp.code"}"""))

        val result = repository.getUserProfile("tenant-1") as Result2.Error
        assertEquals(Result2.Error("Wrong code", 400, "invalid.otp.code"), result)

        val shown = MutableLiveData<Int>()
        ApiErrorHandler(result, shown, notifyUi = MutableLiveData())
        // The handler posts to the live data, so the main looper is run before the value is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(StringRes.errorInvalidOtpCode, shown.value)
    }

    @Test
    fun anAddedAddressBookContactGoesToTheConfiguredBackend() = runBlocking {
        // clearProperty returns the old value or null. With the property cleared, the path is
        // built for the call's own service. The finally block puts back any old value so later
        // tests still see it.
        val previous = System.clearProperty("backend.url") // each host at its own address, as on a phone
        try {
            // addAddressBookContact takes no tenant argument. The tenant comes from
            // SecurePreferences2, which must be initialized before the id is set.
            app.prefs.SecurePreferences2.initialize(org.robolectric.RuntimeEnvironment.getApplication())
            app.prefs.SecurePreferences2.setTenantId("tenant-1")
            server.enqueue(MockResponse().setBody("""{"firstName":"Carla"}"""))

            val added = repository.addAddressBookContact(com.valrelin.data.model.AddAddressBookContactData(firstName = "Carla", email = "carla@example.test"))

            assertEquals("Carla", (added as Result2.Success).data.firstName)
            // The tenant-1 in the path comes from the preferences, not from the call's arguments.
            assertEquals("/luz_mylife_epost_adapter/api/tenant-1/addressbook/contacts", server.takeRequest().path)
        } finally {
            previous?.let { System.setProperty("backend.url", it) }
        }
    }

    @Test
    fun theChatRecoveryKeyGoesToTheConfiguredBackend() = runBlocking {
        val previous = System.clearProperty("backend.url") // each host at its own address, as on a phone
        try {
            server.enqueue(MockResponse().setBody("{}"))

            val stored = repository.setE2eeKey(com.valrelin.data.model.BackupRecoveryKeyDTO("key-1"), "tenant-1")

            assertTrue(stored is Result2.Success)
            val request = server.takeRequest()
            assertEquals("/luz_communities/api/tenant-1/e2ee/keys", request.path)
            // The DTO is serialized with the field name e2eeKey.
            assertEquals("""{"e2eeKey":"key-1"}""", request.body.readUtf8())
        } finally {
            previous?.let { System.setProperty("backend.url", it) }
        }
    }

    @Test
    fun unreachableServerGives904() = runBlocking {
        // Stopping the server before the call makes the connection fail, and the client maps that
        // failure to 904.
        server.shutdown()
        val result = repository.getUserProfile("tenant-2") as Result2.Error
        assertEquals(904, result.code)
    }

    @Test
    fun otherUnauthorizedPostsTheLogoutEvent() {
        val events = mutableListOf<String>()
        val listener = object {
            @Subscribe
            fun on(event: String) {
                events.add(event)
            }
        }
        EventBus.getDefault().register(listener)
        try {
            // The 401 is built by hand, so no network is used.
            ApiErrorHandler(Result2.Error("Token expired", 401), MutableLiveData(), notifyUi = MutableLiveData())
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("unauthorized"), events)
        } finally {
            // Unregistered in finally, so no listener stays on the shared default bus for later
            // tests.
            EventBus.getDefault().unregister(listener)
        }
    }
}
