/*
 * Holds a person's profile data and builds display strings from the first entry in its address
 * list. Each address helper returns an empty string when there is no address, and skips any part
 * that is null or empty.
 */
package ch.klara.ehealth.app.domain.model

import java.io.Serializable

data class ProfileModel(
    val avatar: String,
    val firstName: String,
    val middleName: String,
    val lastName: String,
    val dob: String,
    val emailAddress: String,
    val phoneNumber: String,
    val age: Int,
    val sexType: String,
    val addresses: List<AddressModel>,
    val nationalities: List<String>? = null
) : Serializable {
    fun getFirstAddressRegion(): String {
        return addresses.firstOrNull()?.country.orEmpty()
    }

    /**
     * Gives up to three lines: street, postal code plus city, then country. Only the last part has
     * no line break after it. For example, "Main 1", "3000", "Bern" and "CH" give "Main 1\n3000
     * Bern\nCH".
     */
    fun getFullAddress(): String {
        return addresses.firstOrNull()?.let { addr ->
            buildString {
                if (!addr.street.isNullOrEmpty()) {
                    appendLine(addr.street)
                }
                // The line is written if at least one of the two values is present. If only one is
                // present, a stray space remains, so city "Bern" alone gives " Bern".
                if (!addr.postalCode.isNullOrEmpty() || !addr.city.isNullOrEmpty()) {
                    appendLine("${addr.postalCode.orEmpty()} ${addr.city.orEmpty()}")
                }
                if (!addr.country.isNullOrEmpty()) {
                    append(addr.country)
                }
            }
        }.orEmpty()
    }

    fun getCityLine(): String {
        return addresses.firstOrNull()?.let { addr ->
            buildString {
                if (!addr.postalCode.isNullOrEmpty() || !addr.city.isNullOrEmpty()) {
                    append("${addr.postalCode.orEmpty()} ${addr.city.orEmpty()}")
                }
            }
        }.orEmpty()
    }

    fun getFirstAddressStreet(): String {
        return addresses.firstOrNull()?.street.orEmpty()
    }

    companion object {
        private val EMPTY = ProfileModel("", "", "", "", "", "", "", 0, "", emptyList(), emptyList())
    }
}
