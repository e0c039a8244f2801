package io.gallero.sdk.ui.view.generictext.configuration.json

/** How a text data scanner step filters the recognized text, as JSON names it. */
enum class JsonTextFilterStrategy { Document, LcdDotMatrixDisplay }
