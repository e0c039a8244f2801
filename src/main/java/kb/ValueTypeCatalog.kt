package kb

/**
 * Words people write on documents of a type, by type code (the document type value set), that the
 * value-type search matches besides the value set's own names: German, and the Latin languages
 * (English, French, Italian). The extras are broader words searched too.
 */
object ValueTypeCatalog {
    class Entry(val code: String, val synonyms: List<String>)

    val primaryEntries = listOf(
        Entry("4241000179101", listOf("Laborbefund", "Laborbericht", "Blutwerte")),
        Entry("373942005", listOf("Austrittsbericht", "Entlassungsbericht")),
        Entry("41000179103", listOf("Impfausweis", "Impfbüchlein")),
        Entry("761938008", listOf("Rezept", "Verordnung")),
        Entry("4201000179104", listOf("Röntgenbefund", "Radiologiebefund", "MRI-Befund")),
        Entry("772786005", listOf("Arztzeugnis", "Arbeitsunfähigkeitszeugnis")),
    )
    val primaryExtras = listOf(Entry("371532007", listOf("Verlaufsbericht", "Befund")))

    val alternateEntries = listOf(
        Entry("4241000179101", listOf("Laboratory report", "Rapport de laboratoire", "Referto di laboratorio")),
        Entry("373942005", listOf("Discharge letter", "Lettre de sortie", "Lettera di dimissione")),
        Entry("41000179103", listOf("Vaccination card", "Carnet de vaccination", "Libretto delle vaccinazioni")),
        Entry("761938008", listOf("Prescription", "Ordonnance", "Ricetta")),
        Entry("4201000179104", listOf("X-ray report", "Rapport de radiologie", "Referto radiologico")),
        Entry("772786005", listOf("Medical certificate", "Certificat médical", "Certificato medico")),
    )
    val alternateExtras = listOf(Entry("371532007", listOf("Progress report", "Rapport", "Rapporto")))
}
