/*
 * Builds one shared Retrofit instance whose OkHttp client adds auth and app headers, drops a call
 * that repeats the previous URL within 500 ms, and turns thrown failures into synthetic responses.
 * ErrorInterceptor wraps intercept, and any exception from it or from the network is mapped by
 * buildErrorResponse to a code from 901 to 999. baseUrl and lastCallTime hold the state of the
 * duplicate check and change only under a lock on this object.
 */
package app.apierror

import app.security.AppUiHelper
import com.valrelin.utilities.utils.LibUtilities
import app.state.AppState
import com.google.gson.Gson
import com.valrelin.networkServices.ApiCalls
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    private var baseUrl: String = ""
    /**
     * Starting at 0 makes the first call's difference far above 500 ms, so the first call never
     * counts as a repeat.
     */
    private var lastCallTime: Long = 0L

    /**
     * Must stay above retrofit because object properties initialize in order and buildHttpClient
     * reads this pinner.
     */
    private val certificatePinner: CertificatePinner = CertificatePinner.Builder().apply {
        add("*.backend.example", "sha256/Qi4G1REXzb1O2sOWdhjPYUKJCJV8sPDLSXsOHRGsTq8=")
        add("*.portal.example", "sha256/pmnQziMtbUAeQhXLgsLQ7IicofJAn2AlZoKzp4apYWk=")
        add("*.mailservice.example", "sha256/3aSruECXY865bj0xZH+MCZK6NR3pdjF79Fe8fEyIhvQ=")
        add("*.postal.example", "sha256/IdxdQe6e411kfselUu5XiqdGnYN6a6PMO7grY20B/JM=")
    }.build()

    /**
     * Timeouts are in milliseconds, so 71000L gives 71 seconds each for connect, read and write.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("https://dev.backend.example/")
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .client(buildHttpClient(71000L))
        .build()

    fun createApiCalls(): ApiCalls {
        return retrofit.create(ApiCalls::class.java)
    }

    private fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // A non-empty Authorization header already on the request is kept; otherwise the session
        // token is read when the request is sent.
        val previousAuthorization = request.header("Authorization")
        val authorization = if (previousAuthorization.isNullOrEmpty()) {
            "Bearer ${AppState.sessionToken}"
        } else previousAuthorization

        // The marker is read here because the rebuild below strips it, so the server never
        // receives it.
        val ignoreRepeatedCall = request.header("IgnoreRepeatedCalls")

        request = request.newBuilder()
            .header("Authorization", authorization)
            .header("appName", AppState.appName)
            .header("language", AppState.defaultLanguage)
            .header("User-Agent", AppState.userAgent)
            .removeHeader("IgnoreRepeatedCalls")
            .build()

        // Requests marked "true" skip the check and leave the recorded URL and time unchanged; the
        // lock keeps the read, compare and write of both fields together across concurrent calls.
        if (ignoreRepeatedCall != "true") synchronized(this) {
            val currentTimeStamp = System.currentTimeMillis()
            val difference = currentTimeStamp - lastCallTime
            val currentApi = request.url.toString()
            // The full URL, query included, must match. If X is sent at t=1000 and again at 1300,
            // the difference is 300 and the call is a repeat; at 1600 the difference is 600 and it
            // passes.
            val isRepeatedCall = currentApi == baseUrl && difference < 500L

            if (isRepeatedCall) {
                // The record is refreshed even for a dropped call, so a burst of identical calls
                // less than 500 ms apart stays blocked.
                baseUrl = request.url.toString()
                lastCallTime = System.currentTimeMillis()
                // Code 900 with an empty body is returned without touching the network.
                return Response.Builder()
                    .code(900)
                    .protocol(Protocol.HTTP_1_1)
                    .message("Repeated API call")
                    .request(request)
                    .body("".toResponseBody(null))
                    .build()
            }

            baseUrl = request.url.toString()
            lastCallTime = System.currentTimeMillis()
        }

        return chain.proceed(request)
    }

    private fun buildHttpClient(timeOut: Long): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(timeOut, TimeUnit.MILLISECONDS)
            readTimeout(timeOut, TimeUnit.MILLISECONDS)
            writeTimeout(timeOut, TimeUnit.MILLISECONDS)
            addInterceptor(ErrorInterceptor())
            certificatePinner(certificatePinner)
            BackendHostSetting.apply(this)
        }.build()
    }

    /**
     * SocketTimeoutException and UnknownHostException extend IOException, so they must come before
     * that branch to keep their own codes.
     */
    private fun buildErrorResponse(chain: Interceptor.Chain, e: Exception): Response {
        val request = chain.request()
        val errorCode: Int
        val errorMessage: String
        when (e) {
            is SocketTimeoutException -> {
                AppState.currentLetter = LibUtilities.extractApiPath(request.url.toString())
                errorCode = 901
                errorMessage = "Timeout - Please check your internet connection"
            }

            is UnknownHostException -> {
                errorCode = 902
                errorMessage = "Unable to make a connection. Please check your internet"
            }

            is ConnectionShutdownException -> {
                errorCode = 903
                errorMessage = "Connection shutdown. Please check your internet"
            }

            is IOException -> {
                errorCode = 904
                errorMessage = "Server is unreachable, please try again later."
            }

            is IllegalStateException -> {
                errorCode = 905
                // A null exception message becomes the text "null".
                errorMessage = e.message.toString()
            }

            else -> {
                errorCode = 999
                errorMessage = e.message.toString()
            }
        }

        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(errorCode)
            .message(errorMessage)
            .body("".toResponseBody(null))
            .build()
    }

    /**
     * Failures come back as a Response, so callers get numeric codes instead of exceptions.
     */
    class ErrorInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            return try {
                ApiClient.intercept(chain)
            } catch (e: Exception) {
                e.printStackTrace()
                buildErrorResponse(chain, e)
            }
        }
    }
}
