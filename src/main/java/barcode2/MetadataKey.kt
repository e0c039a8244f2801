/*
 * Keys for metadata attached to a BarcodeItem2; textWithExtension reads the single key.
 */
package barcode2

enum class MetadataKey {
  UpcEanExtension;
}
