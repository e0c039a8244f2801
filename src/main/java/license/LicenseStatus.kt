package license

/** The licence statuses, as the app and the SDK's public API name them. */
typealias LicenseStatus = io.gallero.sap.Status
