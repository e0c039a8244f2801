/*
 * Carries a custom payment request as mutable fields, all nullable, so any of them, the
 * beneficiary party included, may stay unset.
 */
package com.valrelin.data.model

data class PaymentCustomRequestModelISR(
    var senderIdentification: String?,
    var currency: String?,
    var amount: String?,
    var requestedProcessingDate: String?,
    var paymentType: String?,
    var letterId: String?,
    var message: String?,
    var beneficiaryParty: PaymentCustomRequestBeneficiaryPartyISR?
)
