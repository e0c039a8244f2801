/*
 * Holds a beneficiary's name, address and IBAN; only bic has a default, an empty string.
 */
package com.valrelin.data.model

data class PaymentCustomRequestBeneficiaryPartyIBAN(
    var name: String?,
    var address: String?,
    var country: String?,
    var zip: String?,
    var city: String?,
    var accountIBAN: String?,
    var bic: String? = ""
)
