package requestbody

import android.content.Context
import android.net.Uri
import ch.klara.ehealth.app.domain.model.document.DocumentUpload
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The upload body of the MHD documents API: the file and its metadata as multipart parts, under
 * the part names of DocumentAPI's MHD upload (Title, Type, ..., Author.FirstName, ...).
 */
class RequestBodyFactory(private val context: Context) {

    fun create(document: DocumentUpload): RequestBody {
        val uri = Uri.parse(document.uri)
        val type = context.contentResolver.getType(uri) ?: "application/octet-stream"
        val bytes = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        val m = document.metadata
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
            parts.forEach { (name, value) -> if (value != null) addFormDataPart(name, value) }
            addFormDataPart("File", m.documentFileName.ifEmpty { uri.lastPathSegment ?: "document" },
                bytes.toRequestBody(type.toMediaTypeOrNull()))
        }.build()
    }
}
