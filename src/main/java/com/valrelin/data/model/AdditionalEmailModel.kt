/*
 * Holds one extra email address with its verification and send flags, and SerializedName fixes
 * each JSON key for Gson.
 */
package com.valrelin.data.model

import com.google.gson.annotations.SerializedName

data class AdditionalEmailModel(
	@SerializedName("id") var id: String? = null,
	@SerializedName("email")var email: String? ,
	@SerializedName("isVerified")var isVerified: Boolean = false,
	@SerializedName("host")var host:String? = null,
	@SerializedName("isSend")var isSend: Boolean = false
)
