/*
 * Holds a detected form's outline, tokens, validity and pattern centre. Null inputs become an
 * empty list or a (0,0) point, so readers need no null checks.
 */
package io.gallero.sdk.core.payformscanner.model

import android.graphics.PointF
import androidx.annotation.Keep

@Keep
class DetectedForm(polygon: List<PointF>?,
				   tokens: List<Token>?,
				   valid: Boolean,
				   patternCenter: PointF?) {
	val polygon: List<PointF> = polygon ?: emptyList()
	val tokens: List<Token> = tokens ?: emptyList()
	val isValid = valid
	val patternCenter = patternCenter ?: PointF()
}
