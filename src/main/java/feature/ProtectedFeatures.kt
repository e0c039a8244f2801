package feature

import ch.klara.ehealth.app.domain.model.Feature

/** The offline feature that needs the signed-in, consented user and its own switch. */
object ProtectedFeatures {
    val restrictedFeatureSwitch = Feature(FeatureNames.offline, "offline-documents")
    val restrictedFeature = restrictedFeatureSwitch
}
