package io.gallero.sdk.ui.view.multiple_objects

import android.os.Bundle
import io.gallero.sdk.ui.di.components.DaggerMultipleObjectsDetectorComponent
import io.gallero.sdk.ui.di.components.MultipleObjectsDetectorComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import java.io.Serializable

/**
 * Represents a fragment which consists of the ready to use implementation of the Multiple Objects Detection feature.
 *
 * Can be retrieved with the [MultipleObjectsDetectorFragment.newInstance].
 * Also please check out Multiple Objects Detector Activity [MultipleObjectsDetectorActivity].
 */
class MultipleObjectsDetectorFragment : BaseMultipleObjectsDetectorFragment() {

    companion object {
        /**
         * Creates a new instance of the multiple objects detection screen with the given
         * scanner configuration.
         */
        fun newInstance(scannerConfiguration: Map<String, Serializable>): MultipleObjectsDetectorFragment {
            val fragment = MultipleObjectsDetectorFragment()
            val bundle = Bundle()
            val configBundle = Bundle()
            // Each entry goes into one bundle under its own key, so a duplicate key overwrites the
            // earlier value.
            scannerConfiguration.forEach { configBundle.putSerializable(it.key, it.value) }
            // Nested under "CUSTOM_CONFIGURATION", the same key the activity uses for its intent
            // extra.
            bundle.putBundle("CUSTOM_CONFIGURATION", configBundle)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Set in onCreate. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var component: MultipleObjectsDetectorComponent

    /**
     * The component is built and injected before super.onCreate, so injected members are already
     * set when the base onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        component = DaggerMultipleObjectsDetectorComponent.builder()
            .sDKUIComponent(getSDKUIComponent(SDKUIComponent::class.java))
            .build()
        component.inject(this)
        super.onCreate(savedInstanceState)
    }
}
