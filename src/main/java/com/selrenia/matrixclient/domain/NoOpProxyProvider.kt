/*
 * Implements ProxyProvider with provides() always returning null, so no proxy string is offered.
 */
package com.selrenia.matrixclient.domain

import ch.klara.rustX.libraries.matrix.impl.proxy.ProxyProvider

class NoOpProxyProvider : ProxyProvider {
    override fun provides(): String? = null
}
