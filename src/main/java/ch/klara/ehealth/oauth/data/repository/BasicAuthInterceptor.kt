/*
 * Sets the Authorization header on every outgoing request to the given credentials string,
 * replacing any earlier value, then passes the request down the OkHttp chain.
 */
package ch.klara.ehealth.oauth.data.repository

import okhttp3.Interceptor
import okhttp3.Response

/**
 * It is used to make requests carrying credentials.
 */
public class BasicAuthInterceptor(private val credentials: String): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val authorizedReq = chain.request().newBuilder().header("Authorization", credentials).build()
        return chain.proceed(authorizedReq)
    }
}
