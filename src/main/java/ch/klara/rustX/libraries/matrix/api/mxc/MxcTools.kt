package ch.klara.rustX.libraries.matrix.api.mxc

class MxcTools {
    private val mxcRegex = Regex("""^mxc://([^/]+)/([^/?#]+)""")

    /** "mxc://server/id" becomes "server/id"; anything else gives null. */
    fun mxcUri2FilePath(mxcUri: String): String? =
        mxcRegex.find(mxcUri)?.let { "${it.groupValues[1]}/${it.groupValues[2]}" }
}
