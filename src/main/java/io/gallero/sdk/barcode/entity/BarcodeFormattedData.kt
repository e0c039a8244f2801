/*
 * Holds a parcelable title and subtitle pair for a decoded barcode.
 */
package io.gallero.sdk.barcode.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BarcodeFormattedData(val title: String, val subtitle: String) : Parcelable
