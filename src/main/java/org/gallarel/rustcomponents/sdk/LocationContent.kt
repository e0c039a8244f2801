/*
 * Holds a location's body and geo URI, with optional description, unsigned-byte zoom level and
 * asset type.
 */
package org.gallarel.rustcomponents.sdk

data class LocationContent (
    var `body`: kotlin.String, 
    var `geoUri`: kotlin.String, 
    var `description`: kotlin.String?, 
    var `zoomLevel`: kotlin.UByte?, 
    var `asset`: AssetType?
) {
    companion object
}
