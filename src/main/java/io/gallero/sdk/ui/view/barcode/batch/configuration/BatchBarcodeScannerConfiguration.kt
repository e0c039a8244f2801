/*
 * Holds the batch barcode scanner's settings as key/value entries in the inherited
 * scanningConfiguration map. Each setter writes one entry under a key from
 * BatchBarcodeScannerConfigurationParams, so a later call for the same key replaces the earlier
 * value. fromJson parses a JSON string into a common model and a batch model and applies them to a
 * new instance, common first.
 */
package io.gallero.sdk.ui.view.barcode.batch.configuration

import com.google.gson.Gson

import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.JsonColor
import io.gallero.sdk.ui.view.barcode.batch.configuration.json.BatchBarcodeScannerJsonConfiguration
import io.gallero.sdk.ui.view.barcode.configuration.CommonBarcodeScannerConfiguration
import io.gallero.sdk.ui.view.barcode.configuration.json.BarcodeScannerJsonConfiguration

class BatchBarcodeScannerConfiguration : CommonBarcodeScannerConfiguration() {

    /**
     * Copies only the fields that are non-null in the JSON model, so absent fields keep whatever
     * the map already holds. Colors pass through toSdk() to become the Int that the color setters
     * take. The setter for the top-bar inactive color is inherited, not declared here.
     */
    fun modifyFromJsonConfiguration(jsonConfig: BatchBarcodeScannerJsonConfiguration) {
        jsonConfig.barcodesCountText?.let { setBarcodesCountText(it) }
        jsonConfig.barcodesCountTextColor?.let { setBarcodesCountTextColor(it.toSdk()) }
        jsonConfig.clearButtonTitle?.let { setClearButtonTitle(it) }
        jsonConfig.detailsActionColor?.let { setDetailsActionColor(it.toSdk()) }
        jsonConfig.detailsBackgroundColor?.let { setDetailsBackgroundColor(it.toSdk()) }
        jsonConfig.detailsPrimaryColor?.let { setDetailsPrimaryColor(it.toSdk()) }
        jsonConfig.fetchingStateText?.let { setFetchingStateText(it) }
        jsonConfig.topBarButtonsInactiveColor?.let { setTopBarButtonsInactiveColor(it.toSdk()) }
        jsonConfig.noBarcodesTitle?.let { setNoBarcodesTitle(it) }
        jsonConfig.submitButtonTitle?.let { setSubmitButtonTitle(it) }
    }

    fun setSubmitButtonTitle(submitButtonTitle: String) {
        scanningConfiguration[BatchBarcodeScannerConfigurationParams.SUBMIT_BUTTON_TITLE.key] = submitButtonTitle
    }

    fun setNoBarcodesTitle(noBarcodesTitle: String) {
        scanningConfiguration[BatchBarcodeScannerConfigurationParams.NO_BARCODE_TITLE.key] = noBarcodesTitle
    }

    fun setClearButtonTitle(clearButtonTitle: String) {
        scanningConfiguration[BatchBarcodeScannerConfigurationParams.CLEAR_BUTTON_TITLE.key] = clearButtonTitle
    }

    fun setDetailsBackgroundColor(color: Int) {
        scanningConfiguration[BatchBarcodeScannerConfigurationParams.DETAILS_BACKGROUND_COLOR.key] = color
    }

    fun setDetailsPrimaryColor(color: Int) {
        scanningConfiguration[BatchBarcodeScannerConfigurationParams.DETAILS_PRIMARY_COLOR.key] = color
    }

    fun setDetailsActionColor(color: Int) {
        scanningConfiguration[BatchBarcodeScannerConfigurationParams.DETAILS_ACTION_COLOR.key] = color
    }

    fun setBarcodesCountText(placeholder: String) {
        scanningConfiguration[BatchBarcodeScannerConfigurationParams.BARCODES_COUNT_TEXT.key] = placeholder
    }

    fun setBarcodesCountTextColor(color: Int) {
        scanningConfiguration[BatchBarcodeScannerConfigurationParams.BARCODES_COUNT_TEXT_COLOR.key] = color
    }

    fun setFetchingStateText(text: String) {
        scanningConfiguration[BatchBarcodeScannerConfigurationParams.FETCHING_STATE_TEXT.key] = text
    }

    /**
     * The interval is stored as a Long, and modifyFromJsonConfiguration does not set this entry.
     */
    fun setSuccessfulDetectionInterval(interval: Long) {
        scanningConfiguration[BatchBarcodeScannerConfigurationParams.SUCCESSFUL_DETECTION_INTERVAL.key] = interval
    }

    companion object {
        fun fromJson(input: String): BatchBarcodeScannerConfiguration {
            val gson: Gson = GsonHelper.prepareGson()
            // The same input is parsed twice, once per model type, so each model picks up the
            // fields it declares. Gson returns null for empty input, and the ?.let calls below
            // skip a null model.
            val commonJsonConfig = gson.fromJson(input, BarcodeScannerJsonConfiguration::class.java)
            val batchJsonConfig = gson.fromJson(input, BatchBarcodeScannerJsonConfiguration::class.java)
            
            return BatchBarcodeScannerConfiguration().apply {
                // This call resolves to the inherited overload for the common model. Batch
                // settings are applied after it, so if both models write the same key, the batch
                // value wins.
                commonJsonConfig?.let { modifyFromJsonConfiguration(it) }
                batchJsonConfig?.let { modifyFromJsonConfiguration(it) }
            }
        }
    }
}
