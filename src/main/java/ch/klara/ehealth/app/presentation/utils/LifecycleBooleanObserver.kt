package ch.klara.ehealth.app.presentation.utils

/** What KeyboardEventListener_LifecycleAdapter calls on its target when the owner pauses. */
interface LifecycleBooleanObserver {
    fun onLifecyclePause()
}
