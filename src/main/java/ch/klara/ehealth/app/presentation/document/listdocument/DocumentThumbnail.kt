/*
 * Maps a document's MIME type or a bare file extension to one of six drawable icons and draws it
 * as an Image. Both DocumentThumbnail overloads resolve the icon through mimeTypeIconRes, and
 * FileThumbnail resolves it through extensionIconRes. Any value either lookup does not list,
 * including a null MIME type, gets the generic file icon.
 */
package ch.klara.ehealth.app.presentation.document.listdocument

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import ch.klara.ehealth.app.domain.model.document.DocumentModel
import ch.klara.ehealth.app.R.drawable as DrawableRes

@Composable
fun DocumentThumbnail(modifier: Modifier, documentModel: DocumentModel) {
    Image(
        painter = painterResource(mimeTypeIconRes(documentModel.contentType)),
        contentDescription = "DocumentThumbnail",
        modifier = modifier
    )
}

@Composable
fun DocumentThumbnail(modifier: Modifier, mimeType: String?) {
    Image(
        painter = painterResource(mimeTypeIconRes(mimeType)),
        contentDescription = "DocumentThumbnail",
        modifier = modifier
    )
}
@Composable
fun FileThumbnail(modifier: Modifier, fileType: String) {
    Image(
        painter = painterResource(extensionIconRes(fileType)),
        contentDescription = "DocumentThumbnail",
        modifier = modifier
    )
}

/**
 * Matching is exact and case-sensitive, so "application/PDF" or "image/jpg" falls through to
 * fileIcon.
 */
fun mimeTypeIconRes(mimeType: String?): Int = when (mimeType) {
    "audio/mp4", "audio/mpeg" -> DrawableRes.audioIcon
    "video/mj2", "video/mp4", "video/mpeg" -> DrawableRes.videoIcon
    "image/jp2", "image/jpm", "image/jpx", "image/png", "image/gif", "image/jpeg", "image/tiff" -> DrawableRes.imageIcon
    "text/plain", "text/xml", "text/csv" -> DrawableRes.textIcon
    "application/pdf" -> DrawableRes.pdfIcon
    else -> DrawableRes.fileIcon
}

/**
 * Expects the extension without a dot, so ".pdf" or "PDF" gets fileIcon and only lowercase "pdf"
 * gets the PDF icon.
 */
fun extensionIconRes(fileType: String): Int = when (fileType) {
    "mp3" -> DrawableRes.audioIcon
    "mp4", "mpeg", "mj2" -> DrawableRes.videoIcon
    "jpg", "jp2", "jpm", "jpx", "png", "gif", "jpeg", "tiff" -> DrawableRes.imageIcon
    "txt", "xml", "csv" -> DrawableRes.textIcon
    "pdf" -> DrawableRes.pdfIcon
    else -> DrawableRes.fileIcon
}
