/*
 * Keeps the names of the switches that are on, under one lock. Each update replaces the whole set
 * under that lock, so isEnabled never sees it half refilled.
 */
package featureswitch

import ch.klara.ehealth.app.domain.model.Feature
import ch.klara.ehealth.app.domain.model.consent.SwitchesFeatureModel

/** The feature switches the server turned on for this user (GET /api/feature-switches). */
class FeatureSwitchManager {
    private val enabled = mutableSetOf<String>()

    fun isEnabled(feature: Feature): Boolean = synchronized(enabled) { feature.switchName in enabled }

    fun updateFeatures(features: List<Feature>) = synchronized(enabled) {
        // An empty list turns every switch off.
        enabled.clear()
        features.mapTo(enabled) { it.switchName }
    }

    fun updateSwitches(switches: List<SwitchesFeatureModel>) = synchronized(enabled) {
        enabled.clear()
        switches.mapTo(enabled) { it.featureName }
    }
}
