/*
 * Boolean callback singleton that ignores its argument and does nothing.
 */
package ch.klara.epost_dev.activities

internal object LetterDetailEndActivityEmptyCallback : (Boolean) -> Unit {
        override fun invoke(value: Boolean) {
        }
    }
