package io.gallero.sdk.ui.view.vin.configuration.json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The VIN scanner screen's settings that the JSON asset doesn't hold (Android resources). */
@Parcelize
class VinScannerNativeConfiguration(
    var cancelButtonIcon: Int? = null
) : Parcelable
