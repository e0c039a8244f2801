/*
 * Holds the same custom payment fields as the ISR model, all nullable and mutable; only the nested
 * beneficiary party's type differs.
 */
package com.valrelin.data.model

data class PaymentCustomRequestModelQR(
    var senderIdentification: String?,
    var currency: String?,
    var amount: String?,
    var requestedProcessingDate: String?,
    var paymentType: String?,
    var letterId: String?,
    var message: String?,
    var beneficiaryParty: PaymentCustomRequestBeneficiaryPartyQR?
)
