/*
 * Handles TLS sockets on API 29 and above by forwarding to the first entry in d whose a(sslSocket)
 * is true, and takes trust handling from og.d_2 with j_2 as the fallback.
 */
package ng

import android.annotation.SuppressLint
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol
import og.k_2
import og.l_2
import og.m_2

class a_2 : j_2() {

    /**
     * Only entries whose b() is true are kept, and the list is fixed at construction.
     */
    private val d: List<m_2> = listOf(
        og.c_2.a.a(),
        l_2(og.h_2.g.d()),
        l_2(k_2.b.a()),
        l_2(og.i_2.b.a()),
    ).filter { it.b() }

    override fun c(trustManager: X509TrustManager): qg.c_2 {
        return og.d_2.d.a(trustManager) ?: super.c(trustManager)
    }

    override fun e(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // With no matching entry nothing happens here, and g returns null in the same case.
        d.find { it.a(sslSocket) }?.d(sslSocket, hostname, protocols)
    }

    override fun g(sslSocket: SSLSocket): String? {
        return d.find { it.a(sslSocket) }?.c(sslSocket)
    }

    /**
     * The hostname overload needs API 24, which holds because a() creates instances only on SDK 29
     * and above.
     */
    @SuppressLint("NewApi")
    override fun i(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    companion object a_3 {

        private val e = j_2.c.h() && (Build.VERSION.SDK_INT >= 29)

        fun a(): j_2? = if (b()) a_2() else null

        fun b(): Boolean = e
    }
}
