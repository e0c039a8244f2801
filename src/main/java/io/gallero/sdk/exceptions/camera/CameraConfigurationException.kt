package io.gallero.sdk.exceptions.camera

/** A camera setting the camera view can't apply (e.g. an unknown preview scale type). */
class CameraConfigurationException(message: String) : Exception(message)
