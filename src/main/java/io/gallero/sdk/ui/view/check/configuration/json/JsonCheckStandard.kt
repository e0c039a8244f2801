package io.gallero.sdk.ui.view.check.configuration.json

/** The check standards the recognizer accepts, as JSON names them (country codes). */
enum class JsonCheckStandard { USA, FRA, KWT, AUS, IND }
