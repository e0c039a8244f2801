/*
 * Holds a beneficiary's name and address plus QR bill type, QR reference and IBAN; all fields are
 * nullable.
 */
package com.valrelin.data.model

data class PaymentCustomRequestBeneficiaryPartyQR(
    var name: String?,
    var address: String?,
    var country: String?,
    var zip: String?,
    var city: String?,
    var qrBillType: String?,
    var qrReference: String?,
    var accountIBAN: String?
)
