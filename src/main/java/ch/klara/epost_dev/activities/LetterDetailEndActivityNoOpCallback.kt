/*
 * Stateless Boolean callback that drops the value it is given.
 */
package ch.klara.epost_dev.activities

internal object LetterDetailEndActivityNoOpCallback : (Boolean) -> Unit {
        override fun invoke(value: Boolean) { }
    }
