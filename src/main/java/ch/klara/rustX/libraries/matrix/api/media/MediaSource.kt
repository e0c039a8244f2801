package ch.klara.rustX.libraries.matrix.api.media

/** Where a media file lives: its mxc:// url. */
data class MediaSource(val url: String)

interface MatrixMediaLoader {
    suspend fun loadMediaContent(source: MediaSource): Result<ByteArray>
}
