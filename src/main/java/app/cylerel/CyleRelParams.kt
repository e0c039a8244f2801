package app.cylerel

import android.graphics.drawable.Drawable

/**
 * Holds the drawable, padding, size and tint settings of a vector text view.
 */
data class CyleRelParams(
  var drawableStartRes: Int? = null,
  var drawableEndRes: Int? = null,
  var drawableBottomRes: Int? = null,
  var drawableTopRes: Int? = null,
  var drawableStart: Drawable? = null,
  var drawableEnd: Drawable? = null,
  var drawableBottom: Drawable? = null,
  var drawableTop: Drawable? = null,
  var isRtlLayout: Boolean = false,
  val compoundDrawablePadding: Int? = null,
  val iconWidth: Int? = null,
  val iconHeight: Int? = null,
  var compoundDrawablePaddingRes: Int? = null,

  var tintColor: Int? = null,
  var widthRes: Int? = null,
  var heightRes: Int? = null,
  var squareSizeRes:Int? = null
)
