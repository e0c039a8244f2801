/*
 * Logs in against the local server and stores the session token and tenant id. It then runs
 * processAll and waits for every coroutine launched on AppManager.scope before checking what the
 * start calls stored.
 */
package push

import app.apierror.Result2
import app.prefs.SecurePreferences
import app.prefs.SecurePreferences2
import app.state.AppState
import ch.klara.epost_dev.Device
import com.google.gson.JsonParser
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.LocalServer

/** The ePost start calls after an e-mail login: AppManager.processAll over the app's repository and ApiClient, against the local server. */
@RunWith(RobolectricTestRunner::class)
class AppManagerTest {
    @Test
    fun emailLoginThenStartCallsStoreFeaturesAndDunningButNoLicenceKey() = runBlocking {
        // Device.prepare() runs before any repository call.
        Device.prepare()
        val repository = AppManager.apiService
        val login = repository.userLogin(LocalServer.SEED_EMAIL, LocalServer.SEED_PASSWORD, "device-1", "phone", "en", false, "")
        val data = (login as Result2.Success).data
        // Token and tenant are in place before processAll starts its calls.
        AppState.sessionToken = data.refreshToken
        SecurePreferences2.tenantId = data.userBasicInfo.tenantId

        AppManager.processAll()
        val jobs = AppManager.scope.coroutineContext[Job]!!
        // Joining each child until none is active also waits for jobs launched while earlier ones
        // were still running.
        while (jobs.children.any { it.isActive }) jobs.children.forEach { it.join() }

        // The bank feature is stored as a JSON string, so it is parsed to read isPaymentActivated.
        assertEquals("false", JsonParser.parseString(SecurePreferences2.bankFeature).asJsonObject["isPaymentActivated"].asString)
        // The stored dunning level's id matches the logged-in user's tenant id.
        assertEquals(data.userBasicInfo.tenantId, AppState.dunningLevel?.id)
        assertEquals("", SecurePreferences.getGalleRoLicense())
    }
}
