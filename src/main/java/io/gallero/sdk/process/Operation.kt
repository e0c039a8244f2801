package io.gallero.sdk.process

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Defines an operation that is included in an image processing command sent with the function [ImageProcessor.process].
 */
sealed class Operation(
    @field:SerializedName("operation")
    val operationType: OperationType
) : Parcelable, Serializable
