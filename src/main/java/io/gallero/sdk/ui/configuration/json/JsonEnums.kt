package io.gallero.sdk.ui.configuration.json

/** Settings as the JSON configuration names them; the toSdk() extensions map them. */
enum class JsonCameraModule { FRONT, BACK }

enum class JsonCameraPreviewMode { FILL_IN, FIT_IN }

enum class JsonOrientationLockMode { NONE, PORTRAIT, LANDSCAPE }

enum class JsonBarcodeOverlayTextFormat { NONE, CODE, CODE_AND_TYPE }

/** The contour detector type as the JSON configuration names it (the constants of ContourDetector.Type). */
enum class JsonDocumentDetectorMode { EDGE_BASED, ML_BASED }
