/*
 * Lists the selectable document types and pairs each entry's code with the code of the category it
 * belongs to. Both codes are kept as strings.
 */
package ch.klara.ehealth.app.presentation.document.upload

enum class DocumentType(val code: String, val categoryCode: String) {
    /**
     * This is the only entry whose categoryCode is empty. Every other entry names a non-empty
     * category.
     */
    RecordArtifact("419891008", ""),
    MedicalCertificate("772786005", "405624007"),
    ClinicalManagement("737427001", "734163000"),
    RehabilitationCare("736055001", "734163000"),
    NursingCare("773130005", "734163000"),
    /**
     * Entries that share a categoryCode form one group. For example, OperativeReport through
     * DigitalRepresentation all carry 371525003.
     */
    OperativeReport("371526002", "371525003"),
    LaboratoryReport("4241000179101", "371525003"),
    PathologyReport("371528001", "371525003"),
    ImagingReport("4201000179104", "371525003"),
    ImageReference("900000000000471006", "371525003"),
    DigitalRepresentation("787148009", "371525003"),
    LaboratoryOrder("721965002", "721963009"),
    PathologyOrder("721966001", "721963009"),
    ImagingOrder("2161000195103", "721963009"),
    AllergyRecord("722446000", "184216000"),
    ImmunizationRecord("41000179103", "184216000"),
    MedicinalPrescription("761938008", "440545006"),
    NonDrugPrescription("765492005", "440545006"),
    EmergencyDepartment("445300006", "417319006"),
    ProfessionalAllied("445418005", "417319006"),
    ClinicalConsultation("371530004", "371531000"),
    HistoryAndPhysical("371529009", "371531000"),
    ProgressReport("371532007", "371531000"),
    DischargeSummary("373942005", "422735006"),
    TransferSummary("371535009", "422735006"),
    MedicationSummary("721912009", "422735006"),
}
