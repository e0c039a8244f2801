package features

import ch.klara.ehealth.app.domain.model.Feature

/** The vaccination screen's analysis button, behind its own server switch. */
object FeatureToggles {
    val vaccinationAnalysis = Feature("vaccination", "vaccination-analysis")
}
