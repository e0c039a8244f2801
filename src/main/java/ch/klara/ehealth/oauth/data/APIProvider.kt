package ch.klara.ehealth.oauth.data

import c60.w_2

import d60.a_2

import java.util.concurrent.TimeUnit

import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import config.AppConfigHolder
import config.TokenStore

import wy.m_2
import wy.n_2

object APIProvider {

    fun provideRetrofit(okHttpClient: n_2, baseURL: String): w_2 =
        w_2.b_2()
            .a(a_2.f())
            .b(baseURL)
            .f(okHttpClient)
            .d()

        fun provideRetrofit(): w_2 =
            provideRetrofit(provideClient(), AppConfigHolder.baseUrl())


    /**
     * Each call builds a new client, so every provider gets its own instance.
     */
    private fun provideClient(): n_2 {
        val builder = n_2.a_2()

        val logger = HttpLoggingInterceptor()
        logger.level = HttpLoggingInterceptor.Level.BODY

        builder.T(60, TimeUnit.SECONDS)
        builder.f(60, TimeUnit.SECONDS)

        // Add tokens to all requests if present
        builder.a(object: m_2 {
            override fun intercept(chain: m_2.a_2): Response {
                val originalRequest = chain.request()
                val originalHttpUrl = originalRequest.k()
                val newUrl = originalHttpUrl.l().c()
                val httpUrlRequest = originalRequest.i()
                    .p(newUrl)
                // With no stored token, or a null accessToken, the request goes out without an
                // Authorization header instead of failing.
                TokenStore.getAccessToken()?.let {
                    it.accessToken?.let { token ->
                        httpUrlRequest.a("Authorization", "Bearer $token")
                    }
                }
                return chain.a(httpUrlRequest.b())
            }
        })
        return builder.b()
    }

    /**
     * Same client setup as provideRetrofit, pointed at the user login base URL.
     */
    fun provideUserLoginRetrofit(): w_2 = provideRetrofit(provideClient(), AppConfigHolder.userLoginBaseUrl())
}
