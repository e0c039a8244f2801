package io.gallero.sdk.ui.configuration.json

/** Settings as the JSON configuration names them; the toSdk() extensions map them. */
enum class JsonCameraModule { FRONT, BACK }

enum class JsonCameraPreviewMode { FILL_IN, FIT_IN }

enum class JsonOrientationLockMode { NONE, PORTRAIT, LANDSCAPE }

enum class JsonBarcodeOverlayTextFormat { NONE, CODE, CODE_AND_TYPE }

/** The contour detector type as the JSON configuration names it (the constants of ContourDetector.Type). */
enum class JsonDocumentDetectorMode { EDGE_BASED, ML_BASED }

enum class JsonBarcodeImageGenerationType { NONE, VIDEO_FRAME, CAPTURED_IMAGE }

enum class JsonCodeDensity { LOW, HIGH }

enum class JsonBarcodeDocumentFormat { AAMVA, BOARDING_PASS, DE_MEDICAL_PLAN, MEDICAL_CERTIFICATE, ID_CARD_PDF_417, SEPA, SWISS_QR, VCARD, GS1 }

enum class JsonEngineMode { NEXT_GEN, LEGACY }

enum class JsonMSIPlesseyChecksumAlgorithm { None, Mod10, Mod11IBM, Mod11NCR, Mod1010, Mod1110IBM, Mod1110NCR }
