/*
 * Builds the SDK's DocumentScannerAccessibilityConfiguration from its JSON counterpart by passing
 * the twelve label and hint fields across.
 */
package io.gallero.sdk.ui.view.camera.configuration.json

import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerAccessibilityConfiguration

/**
 * The arguments are positional, so their order must follow the constructor's parameters; if two
 * same-typed parameters were swapped, their texts would swap without a compile error.
 */
fun JsonDocumentScannerAccessibilityConfiguration.toSdk() = DocumentScannerAccessibilityConfiguration(
  flashButtonAccessibilityLabel,
  flashButtonAccessibilityHint,
  multiPageButtonAccessibilityLabel,
  multiPageButtonAccessibilityHint,
  autoSnappingButtonAccessibilityLabel,
  autoSnappingButtonAccessibilityHint,
  cancelButtonAccessibilityLabel,
  cancelButtonAccessibilityHint,
  pageCounterButtonAccessibilityLabel,
  pageCounterAccessibilityHint,
  shutterButtonAccessibilityLabel,
  shutterButtonAccessibilityHint
)
