package io.gallero.sdk.ui.di.modules

/** The finder document scanner's module: the document scanner's camera view model, one per component. */
class FinderDocumentScannerModule : DocumentScannerModule()
