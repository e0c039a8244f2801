package app.di

/**
 * Licence tiers of the SDK session and the modules it has activated. A tier comes only with a
 * verified licence; none is verified here, so the session holds no tier.
 */
object LicenseGate {

    enum class Module { Barcode, Check, ContourMl, Ehic, IdCard, LicensePlate, MedicalCert, TextLine, TextRecognition }

    class Session(private val tier: Char?) {
        val activeModules = mutableSetOf<Module>()

        fun isTierB() = tier != null && tier >= 'B'
        fun isTierC() = tier != null && tier >= 'C'
        fun isTierD() = tier != null && tier >= 'D'

        fun activate(module: Module) {
            activeModules += module
        }
    }

    val session = Session(null)
}
