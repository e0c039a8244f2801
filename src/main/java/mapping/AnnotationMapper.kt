package mapping

import org.hl7.fhir.r4.model.Annotation

/** The texts of a FHIR record's notes, empty ones left out. */
object AnnotationMapper {
    fun map(notes: List<Annotation>): List<String> = notes.mapNotNull { it.text?.takeIf(String::isNotBlank) }
}
