package text

/** What a document shows where a title or date is missing. */
object DefaultText {
    fun placeholder(): String = "-"
}
