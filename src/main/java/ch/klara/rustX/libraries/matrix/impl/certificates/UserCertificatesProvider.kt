package ch.klara.rustX.libraries.matrix.impl.certificates

/** Gives the extra root certificates (DER bytes) the client trusts. */
interface UserCertificatesProvider {
    fun provides(): List<ByteArray>
}
