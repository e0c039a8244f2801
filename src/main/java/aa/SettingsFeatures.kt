package aa

import ch.klara.ehealth.app.domain.model.Feature

/** The settings menu's icon-theme entry, behind its server switch. */
object ThemeSwitchFeature {
    fun key() = Feature("settings", "settings-theme-switch")
}

/** The settings menu's health declaration entry, behind its server switch. */
object HealthDeclarationFeature {
    fun key() = Feature("settings", "settings-health-declaration")
}
