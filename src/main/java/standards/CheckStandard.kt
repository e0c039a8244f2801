package standards

import io.gallero.genericdocument.entity.GenericDocument

/** The check standards the check recognizer knows, each the document type of its checks. */
enum class CheckStandard(val type: GenericDocument.Type) {
    USACheck(checkType("USACheck", 0)),
    FRACheck(checkType("FRACheck", 1)),
    KWTCheck(checkType("KWTCheck", 2)),
    AUSCheck(checkType("AUSCheck", 3)),
    INDCheck(checkType("INDCheck", 4))
}

private fun checkType(name: String, index: Int) = GenericDocument.Type(name, "Check.$name", name, index)
