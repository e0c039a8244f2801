package barcode2

/**
 * MSI Plessey checksum algorithm variants
 */
enum class MSIPlesseyChecksumAlgorithm constructor(val value: Int) {
    /**
     * Each value is a separate bit, so variants can be OR-ed into one mask, e.g. Mod10 with
     * Mod11IBM gives 3.
     */
    None(0),
    Mod10(1),
    Mod11IBM(2),
    Mod11NCR(4),
    Mod1010(8),
    Mod1110IBM(16),
    Mod1110NCR(32);
}
