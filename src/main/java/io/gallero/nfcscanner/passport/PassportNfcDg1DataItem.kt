/*
 * Pairs a DG1 field name with its string value. The Int constructor accepts a numeric field code
 * and converts it to a name through fromCode.
 */
package io.gallero.nfcscanner.passport

data class PassportNfcDg1DataItem(val key: NFCDatagroupDG1FieldName, val value: String) {
    /**
     * For example, PassportNfcDg1DataItem(13, "X") gets the key NameOfDocumentHolder.
     */
    constructor(keyInt: Int, value: String): this(fromCode(keyInt), value)

    companion object {
        @JvmStatic
        internal fun fromCode(value: Int): NFCDatagroupDG1FieldName {
            // Codes run one below the enum ordinals: code 0 is DocumentType, whose ordinal is 1.
            // Negative codes and codes of 15 or more fall through to Unknown.
            return when(value) {
                0 -> NFCDatagroupDG1FieldName.DocumentType
                1 -> NFCDatagroupDG1FieldName.IssuingStateOrOrganization
                2 -> NFCDatagroupDG1FieldName.DocumentNumber
                3 -> NFCDatagroupDG1FieldName.CheckDigitDocNumber
                4 -> NFCDatagroupDG1FieldName.OptionalData
                5 -> NFCDatagroupDG1FieldName.OptionalData2
                6 -> NFCDatagroupDG1FieldName.DateOfBirth6Digit
                7 -> NFCDatagroupDG1FieldName.CheckDigitDateOfBirth
                8 -> NFCDatagroupDG1FieldName.Sex
                9 -> NFCDatagroupDG1FieldName.DateOfExpiry
                10 -> NFCDatagroupDG1FieldName.CheckDigitExpiryDate
                11 -> NFCDatagroupDG1FieldName.Nationality
                12 -> NFCDatagroupDG1FieldName.CheckDigitComposite
                13 -> NFCDatagroupDG1FieldName.NameOfDocumentHolder
                14 -> NFCDatagroupDG1FieldName.CheckDigitOptionalData
                else -> NFCDatagroupDG1FieldName.Unknown
            }
        }
    }
}
