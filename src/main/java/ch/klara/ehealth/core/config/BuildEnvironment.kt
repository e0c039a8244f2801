/*
 * Describes which feature groups a build contains and whether it is a debug build, as a
 * Serializable value.
 */
package ch.klara.ehealth.core.config

import java.io.Serializable

class BuildEnvironment(
    val allFeaturesAvailable: Boolean,
    val nonEpdFeaturesAvailable: Boolean,
    val epdFeaturesAvailable: Boolean,
) : Serializable {
    /**
     * Settable only inside the class, so the companion's invoke is what sets it here; the primary
     * constructor leaves it false.
     */
    var isDebug = false
        private set

    /**
     * stubDataInDebug and isCert are not read.
     */
    companion object {
        /** How AppInitializer describes a build: debug or release; every feature is built in. */
        operator fun invoke(isDebug: Boolean, stubDataInDebug: Boolean, isCert: Boolean) =
            BuildEnvironment(true, true, true).also { it.isDebug = isDebug }
    }

    /**
     * Compares only the three feature flags and ignores isDebug, so a debug and a release build
     * with equal flags are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BuildEnvironment) return false

        if (allFeaturesAvailable != other.allFeaturesAvailable) return false
        if (nonEpdFeaturesAvailable != other.nonEpdFeaturesAvailable) return false
        if (epdFeaturesAvailable != other.epdFeaturesAvailable) return false

        return true
    }

    /**
     * Uses the same fields as equals; with all three true: 1, then 31*1+1=32, then 31*32+1=993.
     */
    override fun hashCode(): Int {
        var result = if (allFeaturesAvailable) 1 else 0
        result = 31 * result + (if (nonEpdFeaturesAvailable) 1 else 0)
        result = 31 * result + (if (epdFeaturesAvailable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "BuildEnvironment(allFeaturesAvailable=$allFeaturesAvailable, " +
            "nonEpdFeaturesAvailable=$nonEpdFeaturesAvailable, " +
            "epdFeaturesAvailable=$epdFeaturesAvailable)"
    }
}
