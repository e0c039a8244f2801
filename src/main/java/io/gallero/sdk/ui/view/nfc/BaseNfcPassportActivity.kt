/*
 * Hosts a passport NFC fragment and routes NFC tags, back presses and permission results to it. On
 * first creation it copies the recognised options from the intent's "CUSTOM_CONFIGURATION" bundle
 * into a map. A subclass builds the fragment from that map through createFragment. While the
 * activity is resumed, foreground dispatch sends IsoDep tag discoveries back to this same
 * activity, and onNewIntent passes each Tag to the fragment. finishWithResult returns the
 * fragment's scanning result to the caller.
 */
package io.gallero.sdk.ui.view.nfc

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.os.Parcelable
import io.gallero.sdk.exceptions.nfc.NfcScanningException
import io.gallero.sdk.ui.nfc.R
import io.gallero.sdk.ui.view.base.BaseActivity
import io.gallero.sdk.ui.view.nfc.configuration.NfcPassportConfigurationParams
import io.gallero.sdk.ui.view.nfc.entity.NfcPassportScanningResult
import java.io.Serializable

abstract class BaseNfcPassportActivity : BaseActivity() {

    private lateinit var nfcPassportFragment: BaseNfcPassportFragment
    private var nfcAdapter: NfcAdapter? = null

    abstract fun createFragment(configuration: Map<String, Serializable>): BaseNfcPassportFragment

    override fun create(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        setContentView(R.layout.gallero_sdk_activity_nfc_camera)
        if (savedInstanceState == null) {
            // Stays empty when the intent has no configuration bundle, so the fragment then
            // receives an empty map.
            var configurationMap: MutableMap<String, Serializable> = mutableMapOf()
            intent.getBundleExtra("CUSTOM_CONFIGURATION")?.also { configuration ->
                configurationMap = HashMap()
                // Only known configuration keys with non-null values are passed on
                NfcPassportConfigurationParams.values()
                    .filter { configuration.containsKey(it.key) }
                    .forEach { params ->
                        configuration.getSerializable(params.key)?.let { value ->
                            configurationMap[params.key] = value
                        }
                    }
            }
            // createFragment runs only on a fresh start. After recreation the fragment restored by
            // the fragment manager is reused instead.
            nfcPassportFragment = createFragment(configurationMap)
            addFragment(R.id.fragmentContainer, nfcPassportFragment, "NfcPassportFragment")
        } else {
            // Relies on the tag matching the one used by addFragment. If no fragment carries that
            // tag, the cast fails.
            nfcPassportFragment = supportFragmentManager.findFragmentByTag("NfcPassportFragment") as BaseNfcPassportFragment
        }
    }

    override fun onBackPressed() {
        // A true return means the fragment handled the back press itself, so the activity stays
        // open.
        if (!nfcPassportFragment.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Dispatch is enabled here and disabled in onPause, so tags are captured only while the
        // activity is in the foreground.
        enableNfcDispatch()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Other intent actions reaching the activity are ignored here. An extra that is missing or
        // is not a Tag is ignored too.
        if (intent.action == NfcAdapter.ACTION_TECH_DISCOVERED) {
            (intent.getParcelableExtra<Parcelable?>(NfcAdapter.EXTRA_TAG) as? Tag)?.also {
                nfcPassportFragment.processNfcTag(it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // nfcAdapter is null on devices without NFC, and then both enabling and disabling are
        // skipped.
        nfcAdapter?.disableForegroundDispatch(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        nfcPassportFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun enableNfcDispatch() {
        nfcAdapter?.also { nfcAdapter ->
            val pendingIntent = PendingIntent.getActivity(this, 0, Intent(this, javaClass).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }, 0)
            val tech = IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED).apply {
                try {
                    addDataType("*/*")
                } catch (e: IntentFilter.MalformedMimeTypeException) {
                    // The failure surfaces as NfcScanningException from onResume.
                    throw NfcScanningException(e.message)
                }
            }

            val filters = arrayOf<IntentFilter>(tech)
            // Only tags that support IsoDep match the dispatch filter.
            val techList = arrayOf(arrayOf<String>(IsoDep::class.java.name))

            nfcAdapter.enableForegroundDispatch(this, pendingIntent, filters, techList)
        }
    }

    fun finishWithResult(passportNfcData: NfcPassportScanningResult) {
        // The result must be set before finish so the caller receives RESULT_OK with the data.
        setResult(Activity.RESULT_OK, buildResultIntent(passportNfcData))
        finish()
    }

    private fun buildResultIntent(passportNfcData: NfcPassportScanningResult): Intent {
        return Intent().apply {
            // Callers read the scanning result from the returned intent under the "rtuResult" key.
            putExtra("rtuResult", passportNfcData)
        }
    }
}
