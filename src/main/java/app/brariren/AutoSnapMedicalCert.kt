/*
 * Triggers an automatic snap when MedicalCertFrameHandler reports a successful medical certificate
 * recognition. The init block registers resultHandler with the frame handler, and detach
 * unregisters it. Instances built through attach also remove the frame handler from the camera on
 * detach. Frame results only reach trySnap while the snapper is resumed, and only with a true
 * status.
 */
package app.brariren

import app.alrador.MedicalCertificateRecognizerResult
import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.camera.ContourResult
import autosnap.BaseAutoSnapper

class AutoSnapMedicalCert(
    private val cameraView: IGalleroCameraView,
    private val medicalCertificateFrameHandler: MedicalCertFrameHandler,
    private val needDetachFromView: Boolean
) : BaseAutoSnapper<AutoSnapMedicalCert.Param>(cameraView) {

    companion object {
        /**
         * Adds the frame handler to the camera before building the snapper, which is why
         * needDetachFromView is true here.
         */
        fun attach(
            cameraView: IGalleroCameraView,
            frameHandler: MedicalCertFrameHandler
        ): AutoSnapMedicalCert {
            cameraView.addFrameHandler(frameHandler)
            return AutoSnapMedicalCert(cameraView, frameHandler, needDetachFromView = true)
        }
    }

    data class Param(val status: Boolean)

    private val resultHandler =
        MedicalCertFrameHandler.FrameResultHandler { result ->
            onFrameResult(result)
        }

    init {
        setShakeDetectionEnabled(true)
        setSensitivity(1f)
        setForceAutofocusBeforeSnap(true)

        medicalCertificateFrameHandler.addHandler(resultHandler)
    }

    private fun onFrameResult(result: ContourResult<MedicalCertificateRecognizerResult, LicenseException>): Boolean {
        if (result is ContourResult.DetectionSuccess) {
            val rectangleDetected = result.value.recognitionSuccessful
            if (isResumed.get() && rectangleDetected) {
                trySnap(Param(rectangleDetected))
            }
        }
        // Returns false, so this handler never makes dispatchResult report success.
        return false
    }

    override fun runPredicates(param: Param): Boolean {
        return if (param.status) {
            super.runPredicates(param)
        } else {
            // A false status clears the predicate state instead of evaluating it.
            resetPredicates()
            false
        }
    }

    override fun detach() {
        medicalCertificateFrameHandler.removeHandler(resultHandler)
        if (needDetachFromView) {
            cameraView.removeFrameHandler(medicalCertificateFrameHandler)
        }
    }
}
