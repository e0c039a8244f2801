package io.gallero.genericdocument.entity

/** The document types the generic document recognizer accepts. */
enum class RootDocumentType {
    DeIdCardFront, DeIdCardBack, DePassport, DeDriverLicenseFront, DeDriverLicenseBack;

    /** The type a recognized root document of this kind carries. */
    val type: GenericDocument.Type get() = GenericDocument.Type(name, name, name, null)

    companion object {
        @JvmField
        val ALL_TYPES: List<RootDocumentType> = values().toList()
    }
}
