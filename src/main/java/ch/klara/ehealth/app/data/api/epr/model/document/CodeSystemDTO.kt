package ch.klara.ehealth.app.data.api.epr.model.document

import com.google.gson.annotations.SerializedName as c_2

/**
 * Dates stay as raw strings, so any parsing or comparison of them must happen outside this class.
 */
data class CodeSystemDTO(
    @c_2("id")
    val id: String,
    @c_2("name")
    val name: String,
    @c_2("version")
    val version: String,
    @c_2("description")
    val description: String,
    @c_2("codeSystemType")
    val codeSystemType: String,
    @c_2("source")
    val source: String,
    @c_2("codeSystemOID")
    val codeSystemOID: String,
    @c_2("codeSystemVersionOID")
    val codeSystemVersionOID: String,
    @c_2("lastModifiedDate")
    val lastModifiedDate: String,
    @c_2("effectiveDate")
    val effectiveDate: String,
    @c_2("releaseDate")
    val releaseDate: String
)
