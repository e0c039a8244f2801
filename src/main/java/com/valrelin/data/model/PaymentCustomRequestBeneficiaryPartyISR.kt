/*
 * Holds a beneficiary's name and address plus ISR reference and member; every field is nullable
 * with no default.
 */
package com.valrelin.data.model

data class PaymentCustomRequestBeneficiaryPartyISR(
    var name: String?,
    var address: String?,
    var country: String?,
    var zip: String?,
    var city: String?,
    var isrReference: String?,
    var isrMember: String?
)
