package ch.klara.ehealth.app.data.repository.epr.vaccination

import java.io.Serializable

/** A comment on a vaccination record as the details sheet shows it: who wrote it, when, and its text. */
data class VaccineNoteDetails(private val author: String, private val date: String, private val note: String) : Serializable {
    fun author() = author
    fun date() = date
    fun note() = note
}
