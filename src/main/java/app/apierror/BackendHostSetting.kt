package app.apierror

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

/**
 * The backend host setting: while the system property "backend.url" is set (tests and the start
 * command set it to the local server on this machine), every request of a client built with
 * [apply] goes to that scheme, host and port instead of the host the code names; path and query
 * stay as the code built them. It is read at each request, so clients built before it is set
 * follow it too. Without the property nothing changes.
 */
object BackendHostSetting {
    fun apply(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder.addInterceptor { chain ->
        val request = chain.request()
        val target = System.getProperty("backend.url")?.takeIf { it.isNotEmpty() }?.toHttpUrl()
            ?: return@addInterceptor chain.proceed(request)
        val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        chain.proceed(request.newBuilder().url(url).build())
    }
}
