package g9

/** Words on a physician's line that are no part of the name (titles, degrees, conjunctions), as the text detection reads them. */
object StopWords {
    private val WORDS = setOf("DR", "Dr", "Dres", "med", "Med", "Prof", "PD", "pract", "dent", "FMH", "MD", "PhD", "und", "and", "et", "e", "für", "for", "pour", "per")

    fun words(): Set<String> = WORDS
}
