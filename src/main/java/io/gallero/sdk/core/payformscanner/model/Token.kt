package io.gallero.sdk.core.payformscanner.model

import androidx.annotation.Keep

/** A field the detector found on the form, by the type of value it holds. */
@Keep
class Token(@JvmField val type: TokenType)
