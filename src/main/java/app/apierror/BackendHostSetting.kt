package app.apierror

import android.net.Uri
import java.net.HttpURLConnection
import net.openid.appauth.connectivity.DefaultConnectionBuilder
import okhttp3.HttpUrl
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
        chain.proceed(request.newBuilder().url(redirect(request.url)).build())
    }

    /** A connection of AppAuth's kind (its https-only one without the setting) to [uri], at the setting's host while it is set. */
    fun openConnection(uri: Uri): HttpURLConnection = if (System.getProperty("backend.url").isNullOrEmpty()) {
        DefaultConnectionBuilder.INSTANCE.openConnection(uri)
    } else {
        redirect(uri.toString().toHttpUrl()).toUrl().openConnection() as HttpURLConnection
    }

    private fun redirect(url: HttpUrl): HttpUrl {
        val target = System.getProperty("backend.url")?.takeIf { it.isNotEmpty() }?.toHttpUrl() ?: return url
        return url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
    }
}
