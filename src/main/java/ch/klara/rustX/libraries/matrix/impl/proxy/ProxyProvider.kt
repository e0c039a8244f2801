package ch.klara.rustX.libraries.matrix.impl.proxy

/** Gives the HTTP proxy the client goes through, or null for none. */
interface ProxyProvider {
    fun provides(): String?
}
