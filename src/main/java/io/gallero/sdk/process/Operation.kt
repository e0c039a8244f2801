package io.gallero.sdk.process

import android.os.Parcelable
import app.json.JsonName
import java.io.Serializable

/**
 * Defines an operation that is included in an image processing command sent with the function [ImageProcessor.process].
 */
sealed class Operation(
    @field:JsonName("operation")
    val operationType: OperationType
) : Parcelable, Serializable
