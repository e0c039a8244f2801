package feature

/** Groups a Feature belongs to (Feature.name); EHealthAppSessionImpl.canAccessFeature decides by group. */
object FeatureNames {
    const val offline = "offline"
    const val authenticated = "authenticated"
    const val core = "core"
}
