package text

/** Display names of coded values as the vaccination screens show them: without the code system's trailing "(disorder)"-like tag. */
object DisplaySanitizer {
    private val semanticTag = Regex("""\s*\([^()]*\)\s*$""")

    fun sanitize(display: String?): String = display.orEmpty().replace(semanticTag, "")
}
