/*
 * Lists the string keys under which batch scanner settings are stored in the configuration map.
 * The first group of constants has literal keys of its own. The rest take the key of the
 * same-named BarcodeScannerConfigurationParams constant, so both enums address the same map
 * entries. toBarcodeParam and isBarcodeParam translate back to the common enum by comparing those
 * key strings.
 */
package io.gallero.sdk.ui.view.barcode.batch.configuration

import io.gallero.sdk.ui.view.barcode.configuration.BarcodeScannerConfigurationParams

enum class BatchBarcodeScannerConfigurationParams(val key: String) {
    /**
     * Constants from here through SUCCESSFUL_DETECTION_INTERVAL carry literal keys. Whether one of
     * them maps to a common parameter depends only on whether BarcodeScannerConfigurationParams
     * holds an equal key string.
     */
    CLEAR_BUTTON_TITLE("clearButtonTitle"),
    NO_BARCODE_TITLE("noBarcodesTitle"),
    SUBMIT_BUTTON_TITLE("submitButtonTitle"),
    DETAILS_BACKGROUND_COLOR("detailsBackgroundColor"),
    DETAILS_PRIMARY_COLOR("detailsPrimaryColor"),
    DETAILS_ACTION_COLOR("detailsActionColor"),
    BARCODES_COUNT_TEXT("barcodesCountText"),
    BARCODES_COUNT_TEXT_COLOR("barcodesCountTextColor"),
    FETCHING_STATE_TEXT("fetchingStateText"),
    SUCCESSFUL_DETECTION_INTERVAL("successfulDetectionInterval"),

    /// Copy of BarcodeScannerConfigurationParams for BatchBarcodeScannerConfiguration

    BARCODE_FILTER(BarcodeScannerConfigurationParams.BARCODE_FILTER.key),
    /**
     * These constants reuse the common key rather than repeating the literal, so they stay in step
     * if a common key string changes. For each of them, toBarcodeParam finds a common constant
     * with the same key.
     */
    BARCODE_FORMATS_FILTER(BarcodeScannerConfigurationParams.BARCODE_FORMATS_FILTER.key),
    ENGINE_MODE(BarcodeScannerConfigurationParams.ENGINE_MODE.key),
    ACCEPTED_DOCUMENT_FORMATS(BarcodeScannerConfigurationParams.ACCEPTED_DOCUMENT_FORMATS.key),

    FLASH_ENABLED(BarcodeScannerConfigurationParams.FLASH_ENABLED.key),
    ORIENTATION_LOCK_MODE(BarcodeScannerConfigurationParams.ORIENTATION_LOCK_MODE.key),
    SUCCESS_BEEP_ENABLED(BarcodeScannerConfigurationParams.SUCCESS_BEEP_ENABLED.key),

    TOP_BAR_BACKGROUND_COLOR(BarcodeScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key),
    TOP_BAR_BUTTONS_COLOR(BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key),
    TOP_BAR_BUTTONS_INACTIVE_COLOR(BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key),

    CAMERA_OVERLAY_COLOR(BarcodeScannerConfigurationParams.CAMERA_OVERLAY_COLOR.key),

    FINDER_ASPECT_RATIO(BarcodeScannerConfigurationParams.FINDER_ASPECT_RATIO.key),
    FINDER_LINE_WIDTH(BarcodeScannerConfigurationParams.FINDER_LINE_WIDTH.key),
    FINDER_LINE_COLOR(BarcodeScannerConfigurationParams.FINDER_LINE_COLOR.key),
    FINDER_TEXT_HINT_COLOR(BarcodeScannerConfigurationParams.FINDER_TEXT_HINT_COLOR.key),

    USE_BUTTONS_ALL_CAPS(BarcodeScannerConfigurationParams.USE_BUTTONS_ALL_CAPS.key),

    AUTO_CANCEL_TIMEOUT(BarcodeScannerConfigurationParams.AUTO_CANCEL_TIMEOUT.key),
    INITIAL_SCAN_TIMEOUT(BarcodeScannerConfigurationParams.INITIAL_SCAN_TIMEOUT.key),

    CAMERA_ZOOM_FACTOR(BarcodeScannerConfigurationParams.CAMERA_ZOOM_FACTOR.key),
    CAMERA_ZOOM_RANGE(BarcodeScannerConfigurationParams.CAMERA_ZOOM_RANGE.key),
    CAMERA_MODULE(BarcodeScannerConfigurationParams.CAMERA_MODULE.key),
    CAMERA_PREVIEW_MODE(BarcodeScannerConfigurationParams.CAMERA_PREVIEW_MODE.key),
    LOCK_MIN_FOCUS_DISTANCE(BarcodeScannerConfigurationParams.LOCK_MIN_FOCUS_DISTANCE.key),

    CANCEL_BUTTON_TITLE(BarcodeScannerConfigurationParams.CANCEL_BUTTON_TITLE.key),
    CANCEL_BUTTON_ICON(BarcodeScannerConfigurationParams.CANCEL_BUTTON_ICON.key),
    FINDER_TEXT_HINT(BarcodeScannerConfigurationParams.FINDER_TEXT_HINT.key),
    ENABLE_CAMERA_EXPLANATION_TEXT(BarcodeScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.key),
    ENABLE_CAMERA_BUTTON_TITLE(BarcodeScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.key),

    BARCODE_SELECTION_OVERLAY_CONFIGURATION(BarcodeScannerConfigurationParams.BARCODE_SELECTION_OVERLAY_CONFIGURATION.key),

    MINIMUM_TEXT_LENGTH(BarcodeScannerConfigurationParams.MINIMUM_TEXT_LENGTH.key),
    MAXIMUM_TEXT_LENGTH(BarcodeScannerConfigurationParams.MAXIMUM_TEXT_LENGTH.key),
    MINIMUM_1D_QUIET_ZONE_SIZE(BarcodeScannerConfigurationParams.MINIMUM_1D_QUIET_ZONE_SIZE.key),

    GS1_DECODING_ENABLED(BarcodeScannerConfigurationParams.GS1_DECODING_ENABLED.key),
    MSI_PLESSEY_CHECKSUM_ALGORITHMS(BarcodeScannerConfigurationParams.MSI_PLESSEY_CHECKSUM_ALGORITHMS.key),
    STRIP_CHECK_DIGITS(BarcodeScannerConfigurationParams.STRIP_CHECK_DIGITS.key),

    LOW_POWER_MODE(BarcodeScannerConfigurationParams.LOW_POWER_MODE.key),
    CODE_DENSITY(BarcodeScannerConfigurationParams.CODE_DENSITY.key);

    /**
     * Scans all common constants on each call and returns the first one whose key equals this one.
     * When nothing matches, first throws NoSuchElementException, so check isBarcodeParam before
     * calling this for a batch-only constant.
     */
    fun toBarcodeParam(): BarcodeScannerConfigurationParams {
        return BarcodeScannerConfigurationParams.values().first { it.key == this.key }
    }

    /**
     * Recomputed on every read: it builds the list of all common keys and tests membership, which
     * is linear in the number of common constants. For example, FLASH_ENABLED gives true because
     * its key was taken from the common enum.
     */
    val isBarcodeParam get() = BarcodeScannerConfigurationParams.values().map { it.key }.contains(key)
}
