package io.gallero.sdk.ui.view.barcode.configuration

/** Which image the barcode screen returns with its result: none, the preview frame, or a picture it takes. */
enum class BarcodeImageGenerationType { NONE, VIDEO_FRAME, CAPTURED_IMAGE }
