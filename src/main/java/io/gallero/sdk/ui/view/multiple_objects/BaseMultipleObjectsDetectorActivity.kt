/*
 * Hosts a detector fragment built by a subclass, passes it configuration copied from the launching
 * intent, and returns the snapped pages as an OK result. The fragment is added under a fixed tag
 * on first creation and found again by that tag after recreation, so forwarded permission results
 * and saving reach the live instance.
 */
package io.gallero.sdk.ui.view.multiple_objects

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import app.page.Page

import io.gallero.sdk.ui.multipleobjects.R
import io.gallero.sdk.ui.view.base.BaseActivity
import io.gallero.sdk.ui.view.multiple_objects.configuration.MultipleObjectsDetectorConfigurationParams

import java.io.Serializable

/**
 * Base activity that hosts a multiple objects detector fragment and returns the snapped objects as its result.
 */
abstract class BaseMultipleObjectsDetectorActivity : BaseActivity() {
    private lateinit var fragment: BaseMultipleObjectsDetectorFragment

    override fun create(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gallero_sdk_activity_multipleobjects)

        // A saved state means the fragment manager already restored the fragment, so adding
        // another one would duplicate it.
        if (savedInstanceState == null) {
            var scannerConfiguration: MutableMap<String, Serializable> = mutableMapOf()

            if (intent.hasExtra("CUSTOM_CONFIGURATION")) {
                val bundle = intent.getBundleExtra("CUSTOM_CONFIGURATION")!!
                scannerConfiguration = hashMapOf()

                bundle.apply {
                    // Only keys named by the configuration enum are copied; without the extra, an
                    // empty map is passed.
                    val keys = enumValues<MultipleObjectsDetectorConfigurationParams>()
                        .filter { this.containsKey(it.key) }

                    keys.forEach {
                        // A key that is present but holds a null value throws here.
                        scannerConfiguration[it.key] = getSerializable(it.key)!!
                    }
                }
            }

            fragment = createFragment(scannerConfiguration)
            addFragment(R.id.fragmentContainer, fragment, "MultipleObjectsDetectorFragmentTAG")
        } else {
            // Must match the tag used when adding, or the lookup returns null and the cast fails.
            fragment = supportFragmentManager.findFragmentByTag("MultipleObjectsDetectorFragmentTAG") as BaseMultipleObjectsDetectorFragment
        }
    }

    abstract fun createFragment(scannerConfiguration: Map<String, Serializable>): BaseMultipleObjectsDetectorFragment

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun saveAndCloseSnapping(snappedObjects: List<Page>) {
        val intent = Intent().apply {
            // The pages leave as an array under the rtuResult key.
            putExtra("rtuResult", snappedObjects.toTypedArray())
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
