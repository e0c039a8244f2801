package io.gallero.common.util

import android.os.Build

/**
 * Contains utilities to work with the TensorFlow library.
 *
 * TensorFlow configuration deals mainly with 2 subjects:
 * 1. XNNPACK - CPU acceleration.
 * 2. GPU acceleration.
 */
class TensorFlowUtils {

    companion object {

        // Auxiliary lists below are used to emulate a model/brand blacklist,
        // that don't work with some specific tflite module optimizations.

        private val modelsWithoutProgramCaching = listOf("SM-S908", "SM-S906", "SM-S901")
        private val brandsWithoutGpuAcceleration = listOf("WIKO")

        /**
         * The set functions pass the flag straight through, without the model and brand lists that
         * prepareTensorFlow applies.
         */
        fun setGpuAcceleration(enabledGpu: Boolean) {
            allowGpuAcceleration(enabledGpu)
        }

        fun setGpuProgramCaching(enabledGpuProgramCaching: Boolean) {
            allowGpuProgramCaching(enabledGpuProgramCaching)
        }

        fun setXnnpackAcceleration(enabledXnnpack: Boolean) {
            allowXnnpackAcceleration(enabledXnnpack)
        }

        @JvmStatic
        fun prepareTensorFlow(enabledXnnpack: Boolean, enabledGpu: Boolean) {
            val currentModel = Build.MODEL.uppercase()
            // Matching is by substring on the uppercased model, so "SM-S908B" matches "SM-S908".
            val needGpuPrecompile = modelsWithoutProgramCaching.any { currentModel.contains(it) }

            // Caching is only ever turned off here, never turned on.
            if (needGpuPrecompile) {
                allowGpuProgramCaching(false)
            }

            val currentBrand = Build.BRAND.uppercase()
            val turnOffGpuAcceleration = brandsWithoutGpuAcceleration.any { currentBrand.contains(it) }

            // A listed brand gets GPU acceleration off, whatever enabledGpu says.
            if (turnOffGpuAcceleration) {
                allowGpuAcceleration(false)
            } else {
                allowGpuAcceleration(enabledGpu)
            }

            // XNNPACK always follows the argument, on every device.
            allowXnnpackAcceleration(enabledXnnpack)
        }

        @JvmStatic
        private external fun allowXnnpackAcceleration(enabledXnnpack: Boolean)

        @JvmStatic
        private external fun allowGpuAcceleration(enabledGpu: Boolean)

        @JvmStatic
        private external fun allowGpuProgramCaching(enabledGpuProgramCaching: Boolean)

        @JvmStatic
        external fun precompilePrograms(instanceKey: String?)
    }
}
