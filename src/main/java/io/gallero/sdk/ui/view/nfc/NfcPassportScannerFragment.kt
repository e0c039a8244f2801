/*
 * Sets up the NFC passport scanning fragment from a configuration map. newInstance stores the map
 * in the fragment arguments. onCreate first restores the recognised entries into configHelper,
 * then builds a Dagger component whose module depends on that configuration and injects it into
 * the fragment.
 */
package io.gallero.sdk.ui.view.nfc

import android.os.Bundle
import io.gallero.sdk.ui.di.components.DaggerNfcPassportComponent
import io.gallero.sdk.ui.di.components.NfcPassportComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.di.modules.NfcPassportModule
import io.gallero.sdk.ui.view.nfc.configuration.NfcPassportConfigurationParams
import java.io.Serializable
import java.util.HashMap

class NfcPassportScannerFragment : BaseNfcPassportFragment() {

    private lateinit var nfcPassportComponent : NfcPassportComponent

    companion object {
        internal fun newInstance(configuration: Map<String, Serializable>): NfcPassportScannerFragment {
            val fragment = NfcPassportScannerFragment()
            val args = Bundle()

            val customConfigBundle = Bundle()
            // Entries are copied into a nested Bundle under "CUSTOM_CONFIGURATION", which
            // setConfiguration reads back.
            for (entry in configuration.entries) {
                customConfigBundle.putSerializable(entry.key, entry.value)
            }
            args.putBundle("CUSTOM_CONFIGURATION", customConfigBundle)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets the configuration from the params passed in by the activity
        setConfiguration()

        nfcPassportComponent = (DaggerNfcPassportComponent
            .builder()
            .sDKUIComponent(getSDKUIComponent(SDKUIComponent::class.java))
            .nfcPassportModule(NfcPassportModule(configHelper.getPassportPhotoSaveCallbackClass())))
            .build()!!
        // Injection comes before super.onCreate, so injected fields are already set when the
        // parent's onCreate runs.
        nfcPassportComponent.inject(this)

        super.onCreate(savedInstanceState)
    }

    private fun setConfiguration() {
        // If the arguments or the nested bundle are missing, configHelper is left unchanged.
        val arguments = arguments ?: return
        val customConfigBundle = arguments.getBundle("CUSTOM_CONFIGURATION") ?: return

        val configHashMap: MutableMap<String, Serializable> = HashMap()
        // Only keys named by NfcPassportConfigurationParams are copied. For example, a bundle with
        // one known and one unknown key yields a one-entry map.
        val keySet = NfcPassportConfigurationParams.values().toList()
        val keysInBundle = arrayListOf<NfcPassportConfigurationParams>()
        for (key in keySet) {
            if (customConfigBundle.containsKey(key.key))
                keysInBundle.add(key)
        }

        for (subitem in keysInBundle) {
            configHashMap.put(subitem.key, customConfigBundle.getSerializable(subitem.key)!!)
        }
        configHelper.setConfiguration(configHashMap)
    }
}
