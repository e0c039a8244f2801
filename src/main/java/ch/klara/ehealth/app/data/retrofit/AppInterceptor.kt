/*
 * Adds a bearer token to each outgoing request and records it as an HTTP performance metric, after
 * first letting the session veto the request. intercept asks eHealthAppSession whether the URL and
 * method are accepted, and if not, answers locally with a 405 and makes no network call. Otherwise
 * proceedWithToken sends the request. On a 401, intercept runs a blocking token refresh, sets the
 * session's expired flag from the outcome, and on success sends the request once more, with the
 * token read again from userRepository.
 */
package ch.klara.ehealth.app.data.retrofit

import ch.klara.ehealth.oauth.domain.usecase.GetAccessTokenFromRefreshUseCaseImpl
import java.net.HttpURLConnection
import kotlinx.coroutines.runBlocking
import metrics.RequestMetric
import network.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import performance.PerformanceMonitor
import ch.klara.ehealth.core.domain.Resource
import session.EHealthAppSession
import user.UserRepository

class AppInterceptor(
    private val eHealthAppSession: EHealthAppSession,
    val userRepository: UserRepository,
) : Interceptor {

    private fun proceedWithToken(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        // runBlocking holds the interceptor's thread until the repository returns the token; it is
        // read on every call, so the retry uses whatever getToken returns at that point.
        val token = runBlocking {
            userRepository.getToken()
        }
        request.addHeader("Authorization", "Bearer $token")

        val requestBuilder = request.build()

        // trace the request as an HTTP metric
        val metric: RequestMetric = PerformanceMonitor.getInstance().newHttpMetric(requestBuilder.url.toString(), when (requestBuilder.method) {
            "GET" -> "GET"
            "POST" -> "POST"
            "PUT" -> "PUT"
            "DELETE" -> "DELETE"
            else -> "TRACE"
        })
        try {
            metric.start()
            // Methods other than GET, POST, PUT and DELETE are reported as TRACE above, so the
            // real method is kept in this attribute.
            metric.putAttribute("eh_http_method", requestBuilder.method)

            return chain.proceed(requestBuilder).also {
                // record the response status code
                metric.setResponseCode(it.code)
            }
        }
        finally {
            // stop runs in finally, so the metric is closed even when proceed throws, in which
            // case no response code is set.
            metric.stop()

        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        if(!eHealthAppSession.requestAccepted(chain.request().url.v(), chain.request().method)) {
            val errorMessageResourceId = "Request: ${chain.request().url.v()} is not allowed, please check: eHealthAppSession.requestAccepted() for more details"
            // The rejection is a synthetic response whose status message and body both hold the
            // same text.
            return Response.Builder()
                .code(405)
                .message(errorMessageResourceId)
                .body(errorMessageResourceId.toResponseBody())
                .protocol(Protocol.HTTP_1_1)
                .request(chain.request())
                .build()
        }

        val response = proceedWithToken(chain)

        // Only the first 401 triggers a refresh; if the retry also returns 401, that response is
        // passed on with no further refresh.
        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // try to repair the session by refreshing it
            val refreshResult = runBlocking { GetAccessTokenFromRefreshUseCaseImpl().refreshAccessToken() }
            if (refreshResult is Resource.Success) {
                eHealthAppSession.setSessionExpired(false)
                // The first response is closed before the second call so its body is released.
                response.close()
                return proceedWithToken(chain)
            } else
                // could not restore the session
                eHealthAppSession.setSessionExpired(true)
        }

        // After a failed refresh, the original 401 response goes back to the caller unchanged.
        return response
    }
}
