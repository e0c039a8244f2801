/*
 * Builds Retrofit instances that use Gson conversion and one shared OkHttp setup. That setup
 * starts from BackendHostSetting, sets 60-second connect and read timeouts, and adds an
 * interceptor that attaches a Bearer token when TokenStore holds one. The no-argument
 * provideRetrofit targets AppConfigHolder.baseUrl() and provideUserLoginRetrofit targets
 * userLoginBaseUrl(). Each call builds a new client.
 */
package ch.klara.ehealth.oauth.data

import retrofit2.Retrofit

import retrofit2.converter.gson.GsonConverterFactory

import app.apierror.BackendHostSetting
import java.util.concurrent.TimeUnit

import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import auth.AppConfigHolder
import auth.TokenStore

import okhttp3.Interceptor
import okhttp3.OkHttpClient

object APIProvider {

    fun provideRetrofit(okHttpClient: OkHttpClient, baseURL: String): Retrofit =
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseURL)
            .client(okHttpClient)
            .build()

        fun provideRetrofit(): Retrofit =
            provideRetrofit(provideClient(), AppConfigHolder.baseUrl())


    /**
     * Every call returns a new client. The token is read on each request inside the interceptor,
     * so a token stored after the client was built is still sent.
     */
    private fun provideClient(): OkHttpClient {
        val builder = BackendHostSetting.apply(OkHttpClient.Builder())

        val logger = HttpLoggingInterceptor()
        logger.level = HttpLoggingInterceptor.Level.BODY

        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.connectTimeout(60, TimeUnit.SECONDS)

        // Add tokens to all requests if present
        builder.addInterceptor(object: Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val originalRequest = chain.request()
                val originalHttpUrl = originalRequest.url
                val newUrl = originalHttpUrl.newBuilder().build()
                val httpUrlRequest = originalRequest.newBuilder()
                    .url(newUrl)
                // If no token is stored, or the stored one has a null accessToken, the request
                // goes out without an Authorization header.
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

    fun provideUserLoginRetrofit(): Retrofit = provideRetrofit(provideClient(), AppConfigHolder.userLoginBaseUrl())
}
