/*
 * Walks a Context's wrapper chain until it finds a LifecycleOwner, or null.
 */
package io.gallero.sdk.util.view

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner

fun Context.unwrapLifecycleOwner(): LifecycleOwner? {
    return when {
        // Checked first because an Activity is both a LifecycleOwner and a ContextWrapper.
        this is LifecycleOwner -> this
        this is ContextWrapper -> baseContext.unwrapLifecycleOwner()
        else -> null
    }
}
