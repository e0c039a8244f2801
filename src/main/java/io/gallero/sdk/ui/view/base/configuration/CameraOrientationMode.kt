package io.gallero.sdk.ui.view.base.configuration

/** Orientation a scanner screen locks to. */
enum class CameraOrientationMode { PORTRAIT, LANDSCAPE }
