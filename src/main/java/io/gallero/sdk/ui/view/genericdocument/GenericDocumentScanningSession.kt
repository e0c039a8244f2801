/*
 * Tracks the documents recognized during one scan of a single document pack and derives a weighted
 * average confidence and a scanning step from them. Each pushed result is matched against
 * DocumentPackRegistry. The first match fixes the current pack, and results from other packs are
 * ignored until clear() resets it. Each accepted result, and each result without a document,
 * republishes a DocumentRecognitionState snapshot through a StateFlow. The scan-ready and paused
 * flags are separate flows that the session only stores and exposes.
 */
package io.gallero.sdk.ui.view.genericdocument

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.genericdocument.entity.GenericDocumentLibrary
import io.gallero.sdk.ui.view.genericdocument.DocumentRecognitionStep.ALL_DONE
import io.gallero.sdk.ui.view.genericdocument.DocumentRecognitionStep.BACK_DONE
import io.gallero.sdk.ui.view.genericdocument.DocumentRecognitionStep.FRONT_DONE
import io.gallero.sdk.ui.view.genericdocument.DocumentRecognitionStep.INITIAL
import io.gallero.sdk.ui.view.genericdocument.DocumentRecognitionStep.SCANNING_BACK
import io.gallero.sdk.ui.view.genericdocument.DocumentRecognitionStep.SCANNING_FRONT
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import genericdocument.GenericDocumentRecognitionResult
import genericdocument.GenericDocumentRecognizer

class GenericDocumentScanningSession(
    private val genericDocumentRecognizer: GenericDocumentRecognizer,
) {

    /**
     * Holds the latest document per type. A repeated type overwrites its earlier entry.
     */
    private val documentsState = LinkedHashMap<GenericDocument.Type, GenericDocument>()

    /**
     * Fixed by the first accepted document. It is null before that and again after clear().
     */
    private var currentPack: DocumentRecognitionPack? = null

    /**
     * True only once a document is stored for every type in the current pack, and false while no
     * pack is chosen.
     */
    private val allSidesScanned
        get() = currentPack?.let { documentsState.keys.containsAll(it.allTypes.map { type -> type.type }) } ?: false

    /**
     * Weighted mean of the stored confidences. Example: confidence 0.96 with weight 3 plus 0.8
     * with weight 1 gives 3.68 / 4 = 0.92. An empty map gives 0.0.
     */
    private val averageConfidence: Double
        get() {
            if (documentsState.isEmpty()) return ZERO_CONFIDENCE_VALUE

            val totalWeightedConfidence = documentsState.map { (_, document) ->
                document.confidence * document.confidenceWeight
            }.sum()
            val totalWeight = documentsState.map { (_, document) ->
                document.confidenceWeight
            }.sum().toDouble()

            // If all weights are zero, the average is reported as 1.0, which counts as high
            // confidence.
            return if (totalWeight == 0.0) 1.0
            else totalWeightedConfidence / totalWeight
        }

    /**
     * The comparison is strict, so an average of exactly 0.9 is not high.
     */
    private val isHighAverageConfidence: Boolean
        get() = averageConfidence > HIGH_CONFIDENCE_VALUE

    /**
     * Starts as NOT_READY with no documents. calculateStep never returns NOT_READY, so this value
     * only lasts until the first updateState.
     */
    private val stateSubject = MutableStateFlow(
        DocumentRecognitionState(ZERO_CONFIDENCE_VALUE, DocumentRecognitionStep.NOT_READY, emptyMap())
    )
    private val scanReady = MutableStateFlow(false)
    private val scanPaused = MutableStateFlow(false)

    /**
     * Only called when not all sides are stored, so at most one side is present. The front is
     * checked first, and the confidence test uses the average over every stored document.
     */
    private fun processTwoSided(pack: DocumentRecognitionPack.TwoSidedPack): DocumentRecognitionStep {
        return when {
            documentsState.containsKey(pack.frontType.type) -> {
                if (isHighAverageConfidence) {
                    FRONT_DONE
                } else {
                    SCANNING_FRONT
                }
            }
            documentsState.containsKey(pack.backType.type) -> {
                if (isHighAverageConfidence) {
                    BACK_DONE
                } else {
                    SCANNING_BACK
                }
            }
            else -> INITIAL
        }
    }

    /**
     * With no pack the step is INITIAL. With all sides stored it is ALL_DONE at high confidence
     * and SCANNING_FRONT otherwise. A partly scanned one-sided pack cannot occur here, since its
     * single type completes it.
     */
    private fun calculateStep(): DocumentRecognitionStep {
        return currentPack?.let {
            when {
                allSidesScanned -> {
                    if (isHighAverageConfidence) {
                        ALL_DONE
                    } else {
                        SCANNING_FRONT
                    }
                }
                it is DocumentRecognitionPack.TwoSidedPack -> {
                    processTwoSided(it)
                }
                it is DocumentRecognitionPack.OneSidedPack -> {
                    SCANNING_FRONT
                }
                else -> throw NoWhenBranchMatchedException()
            }
        } ?: INITIAL
    }

    /**
     * The map is copied, so later pushes do not change snapshots that have already been emitted.
     */
    private fun updateState() {
        stateSubject.value = DocumentRecognitionState(
            averageConfidence,
            calculateStep(),
            documentsState.toMap(),
        )
    }

    // public state access

    fun getAllDocuments(): Set<GenericDocument> {
        // Returns a new set, so callers cannot change the stored map through it.
        return documentsState.values.toSet()
    }

    fun observeDocumentRecognitionResults(): StateFlow<DocumentRecognitionState> {
        return stateSubject
    }

    fun observeScanReadyState(): StateFlow<Boolean> {
        return scanReady
    }

    fun observeScanningPausedState(): StateFlow<Boolean> {
        return scanPaused
    }

    // state modification

    fun pushNewDocumentRecognitionResult(result: GenericDocumentRecognitionResult) {
        // A result with no document still republishes the current state without changing it.
        val genericDocument = result.document
        if (genericDocument == null) {
            updateState()
            return
        }
        val type = genericDocument.type

        // Types that belong to no registered pack are dropped without a state update.
        val pack = DocumentPackRegistry.packs.find {
            it.contains(type)
        } ?: return
        // For example, once an ID card front has fixed the pack, a driver license side is ignored.
        if (currentPack != null && pack != currentPack) return

        currentPack = pack
        GenericDocumentLibrary.wrapperFromGenericDocument(genericDocument)
        // Rescanning a side replaces the previous document for that type.
        documentsState[type] = genericDocument
        updateState()
    }

    fun pushScanReadyState(ready: Boolean) {
        scanReady.value = ready
    }

    fun pushScanningPausedState(paused: Boolean) {
        scanPaused.value = paused
    }

    /**
     * After this the recognizer, the stored documents and the pack are reset. The published state
     * has 0.0 confidence and the INITIAL step.
     */
    fun clear() {
        genericDocumentRecognizer.clear()
        documentsState.clear()
        currentPack = null
        updateState()
    }

    companion object {
        /**
         * averageConfidence must be strictly above this value for FRONT_DONE, BACK_DONE or
         * ALL_DONE.
         */
        const val HIGH_CONFIDENCE_VALUE = 0.9

        const val MODERATE_CONFIDENCE_VALUE = 0.5

        const val ZERO_CONFIDENCE_VALUE = 0.0
    }
}
