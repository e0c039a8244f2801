/*
 * Implements PassphraseGenerator with generatePassphrase() always returning null rather than a
 * passphrase.
 */
package com.selrenia.matrixclient.domain

import ch.klara.rustX.libraries.matrix.impl.keys.PassphraseGenerator

class NullPassphraseGenerator : PassphraseGenerator {
    override fun generatePassphrase(): String? = null
}
