/*
 * Loads the sign-in provider's AppAuth service configuration from a discovery URL and returns the
 * outcome wrapped in a Resource.
 */
package tc

import ch.klara.ehealth.core.domain.DocumentError
import ch.klara.ehealth.core.domain.Resource
import ch.klara.ehealth.oauth.internal.swisslogin.SwissIDLoginRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthorizationServiceConfiguration

/** Reads the sign-in provider's configuration from its discovery document. */
class ServiceConfigRequest {
    /**
     * Runs on Dispatchers.IO so the discovery read stays off the caller's thread; any Exception
     * from the read becomes Resource.Failure holding an ApiErrorException instead of being thrown.
     */
    suspend fun fetch(discoveryUrl: String): Resource<AuthorizationServiceConfiguration> = withContext(Dispatchers.IO) {
        try {
            Resource.Success(SwissIDLoginRequest().fetchDiscovery(discoveryUrl))
        } catch (e: Exception) {
            Resource.Failure(DocumentError.ApiErrorException(e))
        }
    }
}
