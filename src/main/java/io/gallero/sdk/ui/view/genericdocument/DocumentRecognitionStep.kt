package io.gallero.sdk.ui.view.genericdocument

/** Where the scan of a document pack stands; NOT_READY until the session publishes its first state. */
enum class DocumentRecognitionStep { NOT_READY, INITIAL, SCANNING_FRONT, SCANNING_BACK, FRONT_DONE, BACK_DONE, ALL_DONE }
