/*
 * Holds a person's name parts and derives a display string from them.
 */
package ch.klara.ehealth.app.domain.model

import java.io.Serializable

data class NameModel(
    val family: String? = null,
    val given: String? = null,
    val prefix: String? = null
): Serializable{
    /**
     * The prefix is left out when null or empty, so given A and family B yield "A B", and adding
     * prefix P yields "P A B".
     */
    val displayName get() = if(prefix.isNullOrEmpty())
                                "$given $family"
                            else "$prefix $given $family"
}
