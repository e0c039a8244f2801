package barcode2

/** The document formats a barcode may carry, by the scanner's format name (stringId). */
enum class DocumentFormat(val stringId: String) {
    AAMVA("AAMVA"),
    BOARDING_PASS("BoardingPass"),
    DE_MEDICAL_PLAN("DEMedicalPlan"),
    MEDICAL_CERTIFICATE("DisabilityCertificate"),
    ID_CARD_PDF_417("IDCardPDF417"),
    SEPA("SEPA"),
    SWISS_QR("SwissQR"),
    VCARD("VCard"),
    GS1("GS1")
}
