package io.gallero.sdk.process

/** The kind of an image processing operation, as sent to the core processor. */
enum class OperationType {
    CROP, ROTATE, RESIZE, FILTER, TUNE
}
