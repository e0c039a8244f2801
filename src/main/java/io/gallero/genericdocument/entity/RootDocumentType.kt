package io.gallero.genericdocument.entity

/** The document types the generic document recognizer accepts. */
enum class RootDocumentType {
    DeIdCardFront, DeIdCardBack, DePassport, DeDriverLicenseFront, DeDriverLicenseBack;

    companion object {
        @JvmField
        val ALL_TYPES: List<RootDocumentType> = values().toList()
    }
}
