/*
 * Turns a recognizer Result into a CheckRecognizerResult, lowering its status to FAIL when the
 * recognized check type is not among the accepted standards.
 */
@file:JvmName("CheckResultMapper")

package check

import android.graphics.Bitmap
import standards.CheckStandard
import io.gallero.check.model.CheckRecognizerStatus
import io.gallero.check.model.Result

fun Result.mapToResult(
    acceptedCheckStandards: ArrayList<CheckStandard>,
    croppedImage: Bitmap?
): CheckRecognizerResult {

    // If no standard is defined, just return result of Gallero runner
    val docType = this.check

    // Example: accepted types [A] and a check of type B give FAIL; an empty list or a null check
    // keeps the runner's status.
    val status = when {
        acceptedCheckStandards.isEmpty() -> this.status
        docType == null -> this.status
        acceptedCheckStandards.any { it.type == docType.type } -> this.status
        else -> CheckRecognizerStatus.FAIL
    }

    return CheckRecognizerResult(
            status = status,
            check = this.check,
            croppedImage = croppedImage
    )
}
