package features

import ch.klara.ehealth.app.domain.model.Feature

/** The home screen's menu entries and fast-access buttons, each behind its own server switch. */
object Features {
    val firstMenuEntry = Feature("home", "home-first-menu-entry")
    val secondMenuEntry = Feature("home", "home-second-menu-entry")
    val thirdMenuEntry = Feature("home", "home-third-menu-entry")
    val fourthMenuEntry = Feature("home", "home-fourth-menu-entry")
    val firstFastAccess = Feature("home", "home-first-fast-access")
    val secondFastAccess = Feature("home", "home-second-fast-access")
}
