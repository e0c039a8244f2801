/*
 * Serializable pair of an optional parameter name and a private optional reason.
 */
package ch.klara.ehealth.core.domain

import java.io.Serializable

data class InvalidParam (
    val name: String?,
    private val reason: String?,
): Serializable {

}
