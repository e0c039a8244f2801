/*
 * Gson-mapped value for a new folder, with JSON keys that match the property names.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

/**
 * Each instance gets its own empty parentFolderIds list unless one is passed.
 */
data class NewFolderModel(
    @SerializedName("directory") val directory: String,
    @SerializedName("backgroundColor") val backgroundColor: String,
    @SerializedName("parentFolderIds") val parentFolderIds: ArrayList<String> = ArrayList()
)
