/*
 * Names the DG1 fields. fromCode maps codes 0 to 14 onto the entries after Unknown, so each
 * entry's ordinal is its code plus one.
 */
package io.gallero.nfcscanner.passport

enum class NFCDatagroupDG1FieldName {
    Unknown,
    DocumentType,
    IssuingStateOrOrganization,
    DocumentNumber,
    CheckDigitDocNumber,
    OptionalData,
    OptionalData2,
    DateOfBirth6Digit,
    CheckDigitDateOfBirth,
    Sex,
    DateOfExpiry,
    CheckDigitExpiryDate,
    Nationality,
    CheckDigitComposite,
    NameOfDocumentHolder,
    CheckDigitOptionalData;
}
