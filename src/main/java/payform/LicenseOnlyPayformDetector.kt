package payform

import io.gallero.sap.SapManager

/** The payment form detector used without a licence for it; it recognizes nothing. */
class LicenseOnlyPayformDetector(private val sapManager: SapManager) : PayformDetector
