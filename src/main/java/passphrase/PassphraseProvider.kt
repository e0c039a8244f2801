package passphrase

/** Gives the key the non-EPR database is opened (encrypted) with. */
interface PassphraseProvider {
    fun getPassphrase(): String
}
