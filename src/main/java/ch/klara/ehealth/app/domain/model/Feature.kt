package ch.klara.ehealth.app.domain.model

/** A part of the app that a group rule (name) and a server switch (switchName) turn on. */
data class Feature(val name: String, val switchName: String = name) {
    companion object {
        /** The start looks the patient's consent up on the server when this switch is on. */
        fun currentFeature() = Feature("consent", "consent-lookup")

        /** Sharing EPR data needs the patient's consent: the same switch as the consent lookup. */
        val DATA_SHARING get() = currentFeature()

        /** The settings menu's temporary access (giving a doctor access for a time). */
        fun temporaryAccess() = Feature("settings", "settings-temporary-access")

        /** The document menu's "details" entry (document history). */
        val CUSTOM_TITLE_VIEW get() = Feature("document", "document-custom-title-view")
    }
}
