/*
 * Mutable holder for an optional Int image and optional text.
 */
package com.valrelin.data.model

data class LoginUIDataModel(
    var imageResId: Int? = null,
    var text: String? = null
)
