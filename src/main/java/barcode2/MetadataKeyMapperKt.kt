/*
 * Converts the core library's metadata key to MetadataKey, with no else branch in the when.
 */
package barcode2

import io.gallero.barcodescanner.model.BarcodeMetadataKey

internal fun BarcodeMetadataKey.toMetadataKey(): MetadataKey = when(this) {
  BarcodeMetadataKey.UpcEanExtension -> MetadataKey.UpcEanExtension
}
