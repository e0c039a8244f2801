/*
 * Holds a set of feature settings as mutable nullable strings, each defaulting to empty.
 */
package com.valrelin.data.model

/**
 * Even the is-prefixed entries are strings, not booleans, so any check on them compares text.
 */
data class AppFeaturesModel(
        var CS: String? = "",
        var ZKB: String? = "",
        var PF: String? = "",
        var UBS: String? = "",
        var isPaymentActivated: String? = "",
        var VALIANT: String? = "",
        var HBL: String? = "",
        var MIGROSBANK: String? = "",
        var ZKB_PDF_SHARE: String? = "",
        var isAppReviewActivated: String? = "",
        var OKB: String? = "",
        var UKB: String? = "",
        var SHKB: String? = "",
        var GLKB: String? = "",
        var NKB : String ?=""
)
