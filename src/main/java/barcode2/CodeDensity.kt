package barcode2

/** How densely the scanner samples a frame for codes. */
enum class CodeDensity {
    LOW, HIGH
}
