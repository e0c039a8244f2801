package io.gallero.sdk.ui.view.nfc

import android.content.Context
import android.util.AttributeSet
import io.gallero.sdk.ui.nfc.R
import io.gallero.sdk.ui.view.mrz.MRZCameraView

/** The MRZ camera of the NFC passport screen: the MRZ scanner on its own layout, with the passport page drawn in the finder. */
class MRZNfcCameraView(context: Context, attrs: AttributeSet) : MRZCameraView(context, attrs) {
    override fun getLayoutRes() = R.layout.gallero_sdk_mrz_nfc_camera_view
}
