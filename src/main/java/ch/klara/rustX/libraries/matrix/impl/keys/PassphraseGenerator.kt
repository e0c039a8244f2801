package ch.klara.rustX.libraries.matrix.impl.keys

/** Gives the passphrase of the client's local store, or null to leave it unencrypted. */
interface PassphraseGenerator {
    fun generatePassphrase(): String?
}
