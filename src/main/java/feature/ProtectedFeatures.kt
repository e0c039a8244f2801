package feature

import ch.klara.ehealth.app.domain.model.Feature

/** Features behind their own switch: the offline one (needs the signed-in, consented user too) and the add button. */
object ProtectedFeatures {
    val restrictedFeatureSwitch = Feature(FeatureNames.offline, "offline-documents")
    val restrictedFeature = restrictedFeatureSwitch

    /** The main screen's add button (a server switch). */
    val feature = Feature("add", "add-button")

    val instance get() = this
}
