package ch.klara.ehealth.oauth.data

import retrofit2.Retrofit as w_2

import retrofit2.converter.gson.GsonConverterFactory as a_2

import app.apierror.BackendHostSetting
import java.util.concurrent.TimeUnit

import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import auth.AppConfigHolder
import auth.TokenStore

import okhttp3.Interceptor as m_2
import okhttp3.OkHttpClient as n_2

object APIProvider {

    fun provideRetrofit(okHttpClient: n_2, baseURL: String): w_2 =
        w_2.Builder()
            .addConverterFactory(a_2.create())
            .baseUrl(baseURL)
            .client(okHttpClient)
            .build()

        fun provideRetrofit(): w_2 =
            provideRetrofit(provideClient(), AppConfigHolder.baseUrl())


    /**
     * Each call builds a new client, so every provider gets its own instance.
     */
    private fun provideClient(): n_2 {
        val builder = BackendHostSetting.apply(n_2.Builder())

        val logger = HttpLoggingInterceptor()
        logger.level = HttpLoggingInterceptor.Level.BODY

        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.connectTimeout(60, TimeUnit.SECONDS)

        // Add tokens to all requests if present
        builder.addInterceptor(object: m_2 {
            override fun intercept(chain: m_2.Chain): Response {
                val originalRequest = chain.request()
                val originalHttpUrl = originalRequest.url
                val newUrl = originalHttpUrl.newBuilder().build()
                val httpUrlRequest = originalRequest.newBuilder()
                    .url(newUrl)
                // With no stored token, or a null accessToken, the request goes out without an
                // Authorization header instead of failing.
                TokenStore.getAccessToken()?.let {
                    it.accessToken?.let { token ->
                        httpUrlRequest.addHeader("Authorization", "Bearer $token")
                    }
                }
                return chain.proceed(httpUrlRequest.build())
            }
        })
        return builder.build()
    }

    /**
     * Same client setup as provideRetrofit, pointed at the user login base URL.
     */
    fun provideUserLoginRetrofit(): w_2 = provideRetrofit(provideClient(), AppConfigHolder.userLoginBaseUrl())
}
