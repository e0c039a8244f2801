package io.gallero.sdk.ui.view

import io.gallero.sdk.GalleroSdkInitializer
import io.gallero.sdk.ui.view.base.TerminateCondition

/**
 * Termination condition that lets an activity close itself on creation
 * when the SDK is not initialized.
 */
internal class GalleroSdkTerminateCondition : TerminateCondition {

    /**
     * Returning true asks the activity to close itself during creation, so no scanner UI runs
     * before the SDK is initialized.
     */
    override fun terminateOnCreate(): Boolean {
        // is SDK not initialized?
        return !GalleroSdkInitializer.isInitialized
    }
}
