package io.gallero.mrzscanner.model

/** The kind of travel document a machine readable zone belongs to. */
enum class MRZDocumentType { Undefined, Passport, TravelDocument, Visa, IDCard, SwissDriverLicense }
