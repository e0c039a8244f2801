package features

/** Switch names of the personal-information rows that the server turns on per patient (feature switches). */
object FeatureFlags {
    const val preferenceFeature = "personal-information-preference"
    const val actionFeature = "personal-information-action"
}
