package license

/** The SDK features a licence may enable, as the app and the SDK's public API name them. */
typealias LicenseFeature = io.gallero.sap.SdkFeature
