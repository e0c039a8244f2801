/*
 * Immutable fine-tuning options for the scanner, each with a default. The default checksum set and
 * code density live in the companion, with explicit JvmName getters for Java callers.
 */
package barcode2

import java.util.EnumSet

data class BarcodeScannerAdditionalConfig(
  val minimumTextLength: Int = 0,
  val maximumTextLength: Int = 0,
  val minimum1DQuietZoneSize: Int = 10,
  val gs1DecodingEnabled: Boolean = true,
  val msiPlesseyChecksumAlgorithms: EnumSet<MSIPlesseyChecksumAlgorithm> = defaultMsiChecksums,
  val stripCheckDigits: Boolean = false,
  val lowPowerMode: Boolean = false,
  val codeDensity: CodeDensity = defaultCodeDensity,
  val decodeStacks1D: Int = 1
) {
  companion object {
    @get:JvmName("getDefaultMsiChecksums")
    val defaultMsiChecksums: EnumSet<MSIPlesseyChecksumAlgorithm> = EnumSet.of(MSIPlesseyChecksumAlgorithm.Mod10)
    @get:JvmName("getDefaultCodeDensity")
    val defaultCodeDensity = CodeDensity.LOW
  }
}
