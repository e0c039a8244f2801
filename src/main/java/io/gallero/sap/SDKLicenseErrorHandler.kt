package io.gallero.sap

/** Receives the licence manager's errors as status and feature codes. */
interface SDKLicenseErrorHandler {
    fun handle(licenseStatusCode: Int, featureCode: Int, errorMessage: String)
}
