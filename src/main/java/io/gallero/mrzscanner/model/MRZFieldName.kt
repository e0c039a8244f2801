package io.gallero.mrzscanner.model

/** The fields of a machine readable zone, in the engine's numbering (MRZField.fieldNameFromValue). */
enum class MRZFieldName {
    Unknown, DocumentCode, IssuingStateOrOrganization, DepartmentOfIssuance, FirstName, LastName, Nationality,
    DateOfBirth, Gender, DateOfExpiry, PersonalNumber, TravelDocType, Optional1, Optional2,
    DiscreetIssuingStateOrOrganization, KindOfDocument, PINCode, LanguageCode, VersionNumber
}
