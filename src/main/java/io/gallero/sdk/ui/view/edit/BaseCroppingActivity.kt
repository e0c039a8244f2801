/*
 * Shared base for the cropping screen; it turns launch extras into a configuration, builds the UI
 * and routes the view model's navigation events into activity results. A subclass must assign
 * factory and sapManager before create runs, because the view model and the license check read
 * them. In create, the configuration is handed to the helper before super.onCreate. Then the
 * layout is inflated, the license is checked, navigation events are collected, the configuration
 * is applied and the polygon view is bound to the view model. A Save event finishes the screen
 * with RESULT_OK and the page. An invalid license finishes it with code 501.
 */
package io.gallero.sdk.ui.view.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.page.Page
import io.gallero.sap.SapManager
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCroppingBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfigurationHelper
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfigurationParams
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.io.Serializable

abstract class BaseCroppingActivity : NFBaseActivity() {

    private lateinit var binding: GalleroSdkActivityCroppingBinding
    /**
     * The viewModels delegate reads this only when viewModel is first accessed, so it must be set
     * by then.
     */
    lateinit var factory: ViewModelProvider.Factory
    lateinit var sapManager: SapManager
    private val viewModel: EditPolygonViewModel by viewModels { factory }

    private val configurationHelper = CroppingConfigurationHelper()


    //region Navigation
    private fun closeEdit(page: Page) {
        val intent = Intent()
        // The key must match the one that CroppingActivity.ResultContract.parseResult reads.
        intent.putExtra("rtuResult", page as android.os.Parcelable)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Closes itself, sets the result code, indicating that there was a Gallero SDK licensing error.
     */
    private fun closeEditLicenseInvalid() {
        // Code 501 is what parseResult turns into isLicenseInvalid = true.
        setResult(501)
        finish()
    }

    /**
     * Any event type not matched here, including other navigation events, is ignored.
     */
    private fun handleNavigation(event: Event) = when(event){
        is CommonNavigationEvent.Cancel -> cancel()
        is CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
        is EditPolygonNavigationEvent.Save -> closeEdit(event.page)
        else -> Unit
    }
    //endregion

    override fun create(savedInstanceState: Bundle?) {

        val customConfiguration = intent.getBundleExtra("CUSTOM_CONFIGURATION")
        customConfiguration?.let { bundle ->
            val config = HashMap<String, Serializable>()
            // Only keys from CroppingConfigurationParams that are present with a non-null value
            // are copied. For example, a bundle holding only the PAGE entry gives a one-entry map.
            CroppingConfigurationParams.values().map {
                if (bundle.containsKey(it.key)) {
                    bundle.getSerializable(it.key)?.let { serializable ->
                        config[it.key] = serializable
                    }
                }
            }
            configurationHelper.setConfiguration(config)
        }
        super.onCreate(savedInstanceState)


        binding = GalleroSdkActivityCroppingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The license is checked after the layout is set, and an invalid status finishes the
        // screen with code 501.
        if(!sapManager.licenseStatus.isOK){
            closeEditLicenseInvalid()
        }

        // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
        viewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)

        configurationHelper.applyConfiguration(binding, this@BaseCroppingActivity)
        binding.polygonView.attachViewModel(viewModel)
    }
}
