package ch.klara.ehealth.app.data.api.epr.model.document

import com.google.gson.annotations.SerializedName as c_2

/**
 * All three fields are non-null Longs, and totalCount supplies the paging model's total.
 */
class DocumentResponseMetadataDto(
    @c_2("limit") var limit: Long,
    @c_2("offset") var offset: Long,
    @c_2("totalCount") var totalCount: Long
) {

}
