/*
 * Parses the stored URI, adds each non-null metadata value as a named form part and ends with the
 * file part, whose bytes create(source) reads through the ContentResolver.
 */
package requestbody

import android.content.Context
import android.net.Uri
import ch.klara.ehealth.app.domain.model.document.DocumentUpload
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import upload.FileSource

/**
 * The upload body of the MHD documents API: the file and its metadata as multipart parts, under
 * the part names of DocumentAPI's MHD upload (Title, Type, ..., Author.FirstName, ...).
 */
class RequestBodyFactory(private val context: Context) {

    fun create(document: DocumentUpload): RequestBody {
        val uri = Uri.parse(document.uri)
        val m = document.metadata
        // Insertion order sets the part order, and coded fields send only the chosen value's code.
        val parts = linkedMapOf(
            "Title" to m.documentTitle, "Description" to m.documentDescription,
            "Type" to m.documentType?.code, "Category" to m.documentCategory?.code,
            "Facility" to m.documentFacilityType?.code, "Practice" to m.documentPractice?.code,
            "SecurityLabel" to m.documentSecurity?.code, "Culture" to m.documentCulture?.code,
            "FormatCode" to m.documentFormatCode?.code, "Author.FirstName" to m.authorFirstName,
            "Author.LastName" to m.authorLastName, "Author.Role" to m.authorRole?.code,
            "Author.Speciality" to m.authorSpeciality?.code, "Author.Institution" to m.authorInstitution?.code,
        )
        return MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            // A null value adds no part, while an empty string is still sent.
            parts.forEach { (name, value) -> if (value != null) addFormDataPart(name, value) }
            addFormDataPart("File", m.documentFileName.ifEmpty { uri.lastPathSegment ?: "document" },
                create(FileSource.FromUri(uri)))
        }.build()
    }

    /** A file's content as a request part, typed as its provider says. */
    fun create(source: FileSource): RequestBody = when (source) {
        is FileSource.FromUri -> {
            val type = context.contentResolver.getType(source.uri) ?: "application/octet-stream"
            // Reads the whole file into memory and use closes the stream; a null stream stops at
            // the !!.
            context.contentResolver.openInputStream(source.uri)!!.use { it.readBytes() }.toRequestBody(type.toMediaTypeOrNull())
        }
    }
}
