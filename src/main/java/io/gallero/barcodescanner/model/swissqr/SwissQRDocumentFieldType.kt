/*
 * Lists the field kinds, with creditor and debtor each split into address type, name, street,
 * house number, postal code, city and country.
 */
package io.gallero.barcodescanner.model.swissqr

/** The fields of a Swiss QR bill. */
enum class SwissQRDocumentFieldType {
    QRType, Version, CodingType, IBAN,
    CreditorAddressType, CreditorName, CreditorStreet, CreditorHouseNumber, CreditorPostalCode, CreditorCity, CreditorCountry,
    Amount, Currency,
    DebtorAddressType, DebtorName, DebtorStreet, DebtorHouseNumber, DebtorPostalCode, DebtorCity, DebtorCountry,
    ReferenceType, Reference, UnstructuredMessage, Trailer, BillInformation, AlternativeScheme1, AlternativeScheme2
}
