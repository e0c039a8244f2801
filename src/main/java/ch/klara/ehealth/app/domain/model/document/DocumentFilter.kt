/*
 * Holds the selections of a document filter and counts how many criteria are active, adding one
 * for any date bound and one for each selected list value.
 */
package ch.klara.ehealth.app.domain.model.document

import ch.klara.ehealth.app.domain.model.medatadata.ValueTypeModel

import java.io.Serializable

data class DocumentFilter(
    val startDate: String? = null,
    val endDate: String? = null,
    val documentState: List<DocumentState>? = null,
    val securityLevel: List<ValueTypeModel>? = null,
    val documentType: List<ValueTypeModel>? = null,
    val documentCategory: List<ValueTypeModel>? = null,
    val documentPractice: List<ValueTypeModel>? = null,
    val documentFacility: List<ValueTypeModel>? = null,
    val authorType: List<ValueTypeModel>? = null,
    val language: List<ValueTypeModel>? = null,
    val tags: List<ValueTypeModel>? = null
): Serializable{

    fun getActiveCriteriaCount(): Int {
        var count = 0
        // The date range counts as one criterion whether one or both bounds are non-empty, so a
        // start date alone gives 1, and so do start and end together.
        if (startDate?.length?:0 > 0 || endDate?.length?:0>0) {
            count++
        }
        // Each value in each list counts separately and a null list adds zero; two tags, one
        // document type and a start date give 4.
        count += (securityLevel?.size?:0) + (documentType?.size?:0) + (documentCategory?.size?:0) +
                (documentPractice?.size?:0) + (documentFacility?.size?:0) +
                (authorType?.size?:0) + (language?.size?:0) + (tags?.size?:0) +
                (documentState?.size?:0)

        return count
    }
}
