package com.valrelin.data.model

import pa.c_2

/**
 * email has no default, so it must be passed, even as null.
 */
data class AdditionalEmailModel(
	@c_2("id") var id: String? = null,
	@c_2("email")var email: String? ,
	@c_2("isVerified")var isVerified: Boolean = false,
	@c_2("host")var host:String? = null,
	@c_2("isSend")var isSend: Boolean = false
)
