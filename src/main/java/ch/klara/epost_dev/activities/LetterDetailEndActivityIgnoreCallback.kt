/*
 * Boolean callback singleton whose invoke body is empty, discarding the flag.
 */
package ch.klara.epost_dev.activities

internal object LetterDetailEndActivityIgnoreCallback : (Boolean) -> Unit {
        override fun invoke(value: Boolean) {
        }
    }
