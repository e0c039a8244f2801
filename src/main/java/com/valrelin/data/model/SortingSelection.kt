/*
 * Sort field, mode and user name for Gson, with username mapped to the JSON key userName.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class SortingSelection(
        @SerializedName("sortField")
        val sortField: String? = null,
        @SerializedName("sortMode")
        val sortMode: String? = null,
        @SerializedName("userName")
        val username: String? = null
)
