/*
 * Holds facts about the build as plain values: one of three build types, names and application id,
 * version, git revision and branch, and flavor texts. Nothing here derives them.
 */
package ch.klara.rustX.libraries.core.meta

enum class BuildType {
    RELEASE,
    NIGHTLY,
    DEBUG,
}

data class BuildMeta(
    val buildType: BuildType,
    val isDebuggable: Boolean,
    val applicationName: String,
    val productionApplicationName: String,
    val desktopApplicationName: String,
    val applicationId: String,
    val isEnterpriseBuild: Boolean,
    val lowPrivacyLoggingEnabled: Boolean,
    val versionName: String,
    val versionCode: Long,
    val gitRevision: String,
    val gitBranchName: String,
    val flavorDescription: String,
    val flavorShortDescription: String,
)
