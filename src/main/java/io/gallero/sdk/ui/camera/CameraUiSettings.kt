package io.gallero.sdk.ui.camera

/** Whether the SDK's camera screens show their own camera UI. */
class CameraUiSettings(val useCameraX: Boolean)
