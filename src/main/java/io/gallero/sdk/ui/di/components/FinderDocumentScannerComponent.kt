package io.gallero.sdk.ui.di.components

import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.view.camera.FinderDocumentScannerActivity

/** Injects the finder document scanner screen with its scoped dependencies. */
@PerFragment
interface FinderDocumentScannerComponent {
    fun inject(activity: FinderDocumentScannerActivity)
}
