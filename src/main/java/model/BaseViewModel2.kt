package model

import java.io.Serializable

/** A text in one language (an insurer's name as ProfileInsurerNameDto.toModel gives it). */
data class BaseViewModel2(val languageCode: String, val value: String) : Serializable
