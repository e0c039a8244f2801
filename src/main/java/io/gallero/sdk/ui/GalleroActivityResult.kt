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
