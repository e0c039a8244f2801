/*
 * Holds one IBAN payment request, with amount and processing date kept as strings and the
 * beneficiary nested as a PaymentCustomRequestBeneficiaryPartyIBAN.
 */
package com.valrelin.data.model

data class PaymentCustomRequestModelIBAN(
    var senderIdentification: String?,
    var currency: String?,
    var amount: String?,
    var requestedProcessingDate: String?,
    var paymentType: String?,
    var letterId: String?,
    var message: String?,
    var beneficiaryParty: PaymentCustomRequestBeneficiaryPartyIBAN?
)
