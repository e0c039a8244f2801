/*
 * Pairs each upload category with a fixed code string and a default type code string, so a
 * category can be mapped to the codes it stands for. Every entry uses the same defaultTypeCode
 * value, which is also RecordArtifact's own code, so entries differ only in code.
 */
package ch.klara.ehealth.app.presentation.document.upload

enum class DocumentCategory(
    val code: String,
    val defaultTypeCode: String,
) {
    Administrative("405624007", "419891008"),
    AdvanceDirective("71388002", "419891008"),
    AuditTrail("722160009", "419891008"),
    CarePlan("734163000", "419891008"),
    ClinicalProcedure("371525003", "419891008"),
    ConsentReport("371537001", "419891008"),
    EmergencyMedical("722216001", "419891008"),
    ObstetricalRecord("2171000195109", "419891008"),
    Order("721963009", "419891008"),
    OrganDonorCard("772790007", "419891008"),
    PatientRecord("184216000", "419891008"),
    PrescriptionRecord("440545006", "419891008"),
    RecordOfHealth("417319006", "419891008"),
    ReferralNote("721927009", "419891008"),
    ReportOfClinical("371531000", "419891008"),
    SummaryClinical("422735006", "419891008"),
    RecordArtifact("419891008", "419891008");
}
