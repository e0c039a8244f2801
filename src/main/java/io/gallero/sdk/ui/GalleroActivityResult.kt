package io.gallero.sdk.ui

import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * The callback runs only for results with resultOk set; all others are dropped.
 */
fun <I, O : GalleroActivityResult<*>> AppCompatActivity.registerForActivityResultOk(
    contract: ActivityResultContract<I, O>,
    callback: (O) -> Unit
) = registerForActivityResult(contract) { result ->
    if (result.resultOk) callback(result)
}

/**
 * crossinline because the callback is invoked inside another lambda.
 */
inline fun <I, O : GalleroActivityResult<*>> Fragment.registerForActivityResultOk(
    contract: ActivityResultContract<I, O>,
    crossinline callback: (O) -> Unit
) = registerForActivityResult(contract) { result ->
    if (result.resultOk) callback(result)
}

/**
 * What a ready-made screen hands back: its result code, its result (null unless RESULT_OK), and
 * the licence (501) and initialisation (502) flags.
 */
interface GalleroActivityResult<T> {
    val resultCode: Int
    val result: T?
    val isLicenseInvalid: Boolean
    val sdkIsNotInitialized: Boolean
    val resultOk: Boolean get() = resultCode == android.app.Activity.RESULT_OK
}
