/*
 * Implements UserCertificatesProvider with provides() always returning an empty list of
 * certificate byte arrays.
 */
package com.selrenia.matrixclient.domain

import ch.klara.rustX.libraries.matrix.impl.certificates.UserCertificatesProvider

class NoOpUserCertificatesProvider : UserCertificatesProvider {
    override fun provides(): List<ByteArray> = emptyList()
}
