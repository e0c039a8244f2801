package io.gallero.sdk.ui.di

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/** A screen that holds the SDK UI component its fragments take their dependencies from. */
interface HasComponent<T> {
    val component: T
}

@Retention(AnnotationRetention.RUNTIME)
annotation class PerFragment

@Retention(AnnotationRetention.RUNTIME)
annotation class SDKUISingleton

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewModelKey(val value: KClass<out ViewModel>)
