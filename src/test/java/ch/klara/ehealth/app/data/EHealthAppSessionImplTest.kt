/*
 * Checks, in one ordered scenario on a single EHealthAppSessionImpl, how the session gates URLs
 * and features. URLs on the patient backend are always allowed, while the API host allows only the
 * consent and feature-switch paths until consent is given. Feature access needs both the server's
 * switch list and authentication. Each step depends on the state the earlier steps left, so the
 * assertions must stay in this order.
 */
package ch.klara.ehealth.app.data

import ch.klara.ehealth.app.domain.model.Feature
import ch.klara.ehealth.app.domain.model.consent.SwitchesFeatureModel
import ch.klara.ehealth.core.config.BackendEnvironment
import ch.klara.ehealth.core.config.BuildEnvironment
import ch.klara.ehealth.core.config.SwissIdEnvironment
import ch.klara.ehealth.core.data.LocalCacheImpl
import config.AppConfig
import featureswitch.FeatureSwitchManager
import java.net.URL
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The session's gates: the EPR consent opens the API, and the server's switches open features. */
@RunWith(RobolectricTestRunner::class)
class EHealthAppSessionImplTest {

    @Test
    fun consentOpensTheApiAndServerSwitchesOpenFeatures() {
        val sso = "https://auth.example/"
        // The patient and API hosts set here are the hosts the URL checks below compare against,
        // so the session is built only after this call.
        AppConfig.setEnvironments(
            BackendEnvironment("https://mock.example/", "https://patient.example/", "https://api.example/", "1.0", "1", "1",
                SwissIdEnvironment("", "app", "", "", "openid", "", "", "", sso, sso, sso, sso, sso)),
            BuildEnvironment(isDebug = false, stubDataInDebug = false, isCert = false),
        )
        // Mode 0 opens a private preferences file, and its own name keeps this test's session
        // state apart from the ehealth file the other tests share.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("session-test", 0)
        val session = EHealthAppSessionImpl(LocalCacheImpl(prefs), FeatureSwitchManager())
        // Authentication is set first, and the last step shows that feature access is lost again
        // when it is cleared.
        session.setAuthenticated(true)
        val consentLookup = Feature.currentFeature()

        // without consent: the patient backend, and on the API only the consent and the switches
        assertTrue(session.isUrlAllowed(URL("https://patient.example/api/v1/user"), "GET"))
        assertTrue(session.isUrlAllowed(URL("https://api.example/api/consents/patient"), "GET"))
        assertTrue(session.isUrlAllowed(URL("https://api.example/api/feature-switches"), "GET"))
        // Any other API path is refused until consent is given, even when the session is
        // authenticated.
        assertFalse(session.isUrlAllowed(URL("https://api.example/api/v1/profile"), "GET"))
        assertFalse(session.canAccessFeature(consentLookup))

        session.setConsentAccepted(true)
        assertTrue(session.isUrlAllowed(URL("https://api.example/api/v1/profile"), "GET"))
        // Consent opens the API but not the feature, which still needs a server switch.
        assertFalse(session.canAccessFeature(consentLookup))

        // One switch entry carrying the feature's switchName and "android" opens the feature, with
        // every other field left null.
        session.setFeatureSwitches(listOf(SwitchesFeatureModel(null, null, null, null, null, consentLookup.switchName, null, null, "android")))
        assertTrue(session.canAccessFeature(consentLookup))

        // Clearing authentication closes the feature again, although consent and the switch are
        // still set.
        session.setAuthenticated(false)
        assertFalse(session.canAccessFeature(consentLookup))
    }
}
