/*
 * Serializable postal address in which every field may be null.
 */
package ch.klara.ehealth.app.domain.model

import java.io.Serializable

data class AddressModel(
    val street: String?,
    val city: String?,
    val postalCode: String?,
    val state: String?,
    val country: String?,
) : Serializable
