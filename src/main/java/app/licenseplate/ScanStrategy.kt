package app.licenseplate

/**
 * Each value maps one-to-one onto a native strategy in
 * GalleroLicensePlateScanner.toNativeStrategy.
 */
enum class ScanStrategy {
    LicensePlateClassic,
    LicensePlateML
}
