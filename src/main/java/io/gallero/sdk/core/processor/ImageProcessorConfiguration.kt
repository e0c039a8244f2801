/*
 * Passes a models folder path to a native initialization routine.
 */
package io.gallero.sdk.core.processor

object ImageProcessorConfiguration {

    fun initModels(modelsFolderPath: String) {
        initModel(modelsFolderPath)
    }

    private external fun initModel(modelsFolderPath: String)
}
