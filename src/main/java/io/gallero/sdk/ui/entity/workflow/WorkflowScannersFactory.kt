/*
 * Builds a WorkflowScanner for each workflow step, turning camera preview frames and captured
 * still images into step results. scannerForStep picks a builder by the step's type, or, for any
 * other step type, reflectively constructs a scanner class registered through addScanners. All
 * built-in scanners share the lazily created detectors and recognizers held by the factory. The
 * contour detector is handed rotated aspect ratios (and, for preview frames, a rotated rect of
 * interest) right before each detect call, so its settings follow the frame being processed. The
 * helpers at the bottom convert normalized rects, aspect ratios and polygons between sensor and
 * upright orientation, and grade where a detected page sits in the finder.
 */
package io.gallero.sdk.ui.entity.workflow

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import app.barcode.FrameScanner
import barcode2.BarcodeResult as DetectBarcodesResult
import io.gallero.sdk.camera.FrameHandler
import geometry.PolygonUtil
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.GalleRoSdk
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import io.gallero.sdk.core.payformscanner.DetectionResult as PayformDetectionResult
import io.gallero.sdk.core.payformscanner.model.PayFormRecognitionResult
import io.gallero.sdk.exceptions.rtuui.workflow.WorkflowsConfigurationException
import io.gallero.sdk.process.CropOperation
import io.gallero.sdk.process.ImageProcessor
import app.brariren.McRecognizer
import app.alrador.MedicalCertificateRecognizerResult as McRecognitionResult
import mrz.MrzRecognizer
import payform.PayformDetector
import java.io.IOException

/**
 * The two score arguments are optional: a null score means the matching setter is never called on
 * the contour detector, so it keeps whatever setting it already had.
 */
class WorkflowScannersFactory(
    private val context: Context,
    private val acceptedAngleScore: Double?,
    private val acceptedSizeScore: Double?
) {

    /**
     * Created on first access to any of the lazy fields below rather than when the factory is
     * built, and then shared by all of them, so every scanner from one factory talks to the same
     * SDK object.
     */
    private val galleroSDK: GalleRoSdk by lazy { GalleRoSdk(context) }

    /**
     * The non-null scores are applied only once, on first access. Because this single detector
     * instance serves every scanner the factory builds, the per-frame setters called later change
     * state that all of those scanners see.
     */
    internal val contourDetector: ContourDetector by lazy {
        galleroSDK.contourDetector.apply {
            acceptedSizeScore?.let {
                setAcceptedSizeScore(it)
            }
            acceptedAngleScore?.let {
                setAcceptedAngleScore(it)
            }
        }
    }

    /**
     * Each engine below is fetched from the shared SDK object on first use and then kept, so
     * repeated calls reuse one instance instead of asking the SDK again.
     */
    internal val mrzRecognizer: MrzRecognizer by lazy {
        galleroSDK.mrzRecognizer
    }

    internal val barcodeDetector: FrameScanner by lazy {
        galleroSDK.barcodeDetector
    }

    internal val medicalCertificateRecognizer: McRecognizer by lazy {
        galleroSDK.documentStore
    }

    internal val imageProcessor: ImageProcessor by lazy {
        galleroSDK.imageProcessor
    }

    internal val payFormScanner: PayformDetector by lazy {
        galleroSDK.ocrEngine
    }

    /**
     * Maps an exact step class to a scanner class. Every value must have a public constructor
     * taking (Context, WorkflowStep), because scannerForStep builds it reflectively with exactly
     * those parameter types.
     */
    private var scannersMap = HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>>()

    /**
     * A new scanner object is created on every call. The built-in step types are matched with
     * is-checks first, so a subclass of a built-in step always gets the built-in scanner, even if
     * it was registered in scannersMap.
     */
    @Throws(IOException::class)
    fun scannerForStep(step: WorkflowStep): WorkflowScanner {
        return when (step) {
            is ScanDocumentPageWorkflowStep -> buildDocumentScanner(step)
            is ScanMachineReadableZoneWorkflowStep -> buildMRZScanner(step)
            is ScanBarCodeWorkflowStep -> buildBarcodeScanner(step)
            is ScanDisabilityCertificateWorkflowStep -> buildMcScanner(step)
            is ScanPayFormWorkflowStep -> buildPayFormScanner(step)
            else -> {
                // The lookup uses the step's exact runtime class, so registering a base step class
                // does not cover its subclasses.
                val clazz = scannersMap[step.javaClass]

                // getConstructor throws NoSuchMethodException when the registered class has no
                // public (Context, WorkflowStep) constructor. An unregistered step type ends in
                // WorkflowsConfigurationException.
                clazz?.getConstructor(Context::class.java, WorkflowStep::class.java)
                    ?.newInstance(context, step)
                    ?: throw WorkflowsConfigurationException("WorkflowScanner is not specified for WorkflowStep.")
            }

        }
    }

    /**
     * putAll overwrites existing entries, so registering the same step class twice keeps the later
     * scanner class. The entries are copied, so later edits to the caller's map have no effect
     * here.
     */
    fun addScanners(customScanners: HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>>) {
        scannersMap.putAll(customScanners)
    }

    /**
     * Preview frames are graded by contour detection. A captured image gets a result carrying only
     * the step, with no detection run on it here.
     */
    private fun buildDocumentScanner(step: ScanDocumentPageWorkflowStep) : WorkflowScanner {
        return object : WorkflowScanner(context, step) {
            override fun scanOnCameraFrame(previewFrame: FrameHandler.PreviewFrame): WorkflowStepResult? {
                // Aspect ratios are given in upright terms, but the detector sees the unrotated
                // sensor frame, so width and height are swapped for 90 and 270 degree frames.
                val requiredAspectRatios = fixRequiredAspectRatios(
                    previewFrame.orientation, step.requiredAspectRatios
                )
                // When there are no required ratios, the setter is skipped, and the detector is
                // given no new ratios for this frame.
                if (requiredAspectRatios != null) {
                    contourDetector.setRequiredAspectRatios(requiredAspectRatios)
                }
                val visibleRect = fixRectOfInterest(
                    previewFrame.orientation, previewFrame.rectOfInterest
                )
                if (visibleRect != null) {
                    contourDetector.setRectOfInterest(visibleRect)
                }
                // Runs only after both setters, so the detection uses the ratios and rect of
                // interest that belong to this frame's orientation.
                val detectionResult = contourDetector.detect(
                    previewFrame.data,
                    previewFrame.width,
                    previewFrame.height
                )
                val status = detectionResult?.status ?: DetectionStatus.OK
                // Refines the detector's status by comparing the found polygon with the on-screen
                // finder, yielding OK_OFF_CENTER or OK_BUT_TOO_SMALL where the page sits badly.
                val detectionStatus =
                    detectOffCenter(step.requiredAspectRatios, previewFrame, detectionResult)
                // When detection returns null, the result carries an empty polygon and a score of
                // 0.0, while detectOffCenter reports ERROR_NOTHING_DETECTED.
                return ContourDetectorWorkflowStepResult(
                    step,
                    detectionResult?.polygonF ?: emptyList(),
                    detectionStatus,
                    detectionResult?.detectionScore ?: 0.0
                )
            }

            /**
             * The captured image is not analysed here; the step result only records which step it
             * belongs to.
             */
            override fun scanOnCapturedImage(
                image: ByteArray,
                imageOrientation: Int,
                finderRectF: RectF?
            ): WorkflowStepResult? {
                return ContourDetectorWorkflowStepResult(
                    step
                )
            }
        }
    }

    private fun buildMRZScanner(step: ScanMachineReadableZoneWorkflowStep) : WorkflowScanner {
        return object : WorkflowScanner(context, step) {
            override fun scanOnCameraFrame(previewFrame: FrameHandler.PreviewFrame): WorkflowStepResult? {
                // With wantsCapturedPage, preview frames are only used to guide the user toward a
                // page photo via contour detection; recognition then happens on the captured
                // image.
                return if (step.wantsCapturedPage) {
                    val requiredAspectRatios =
                        fixRequiredAspectRatios(previewFrame.orientation, step.requiredAspectRatios)
                    if (requiredAspectRatios != null) {
                        contourDetector.setRequiredAspectRatios(requiredAspectRatios)
                    }
                    val visibleRect = fixRectOfInterest(
                        previewFrame.orientation, previewFrame.rectOfInterest
                    )
                    if (visibleRect != null) {
                        contourDetector.setRectOfInterest(visibleRect)
                    }
                    val detectionResult =
                        contourDetector.detect(
                            previewFrame.data, previewFrame.width, previewFrame.height
                        )
                    val status = detectionResult?.status ?: DetectionStatus.OK
                    val detectionStatus =
                        detectOffCenter(step.requiredAspectRatios, previewFrame, detectionResult)
                    ContourDetectorWorkflowStepResult(
                        step,
                        detectionResult?.polygonF ?: emptyList(),
                        detectionStatus,
                        detectionResult?.detectionScore ?: 0.0
                    )
                } else {

                    // The finder rect is tried first because recognizing only inside it is cheaper
                    // and avoids picking up text outside the finder.
                    var finderRect: Rect? = previewFrame.finderRect

                    var mrzResult: MRZRecognitionResult? = null
                    if (finderRect != null) {
                        mrzResult = mrzRecognizer.recognizeNv21InRect(
                            previewFrame.data,
                            previewFrame.width,
                            previewFrame.height,
                            previewFrame.orientation,
                            finderRect,
                            true
                        )
                    }
                    // The full frame is scanned only when the in-rect call returns null; a
                    // non-null but unsuccessful in-rect result does not trigger this fallback.
                    if (mrzResult == null) {
                        mrzResult = mrzRecognizer.recognize(
                            previewFrame.data,
                            previewFrame.width,
                            previewFrame.height,
                            previewFrame.orientation
                        )
                    }

                    // A frame without a successful read yields null, so the caller receives
                    // results only for frames that produced a recognized zone.
                    if (mrzResult?.recognitionSuccessful == true) {
                        MachineReadableZoneWorkflowStepResult(step, null, null, mrzResult)
                    } else null
                }
            }

            override fun scanOnCapturedImage(
                image: ByteArray,
                imageOrientation: Int,
                finderRectF: RectF?
            ): WorkflowStepResult? {
                var finderRect: Rect?

                val options = BitmapFactory.Options()
                // With inJustDecodeBounds, BitmapFactory parses only the header and fills outWidth
                // and outHeight without allocating pixels; on an undecodable image both are set to
                // -1.
                options.inJustDecodeBounds = true

                BitmapFactory.decodeByteArray(image, 0, image.size, options)

                // outWidth and outHeight describe the encoded, unrotated image, and the recognizer
                // gets the orientation separately. The finder rect, by contrast, is converted into
                // upright pixel coordinates.
                val mrzResult = if (finderRectF == null) {
                    mrzRecognizer.recognizeImage(image, options.outWidth, options.outHeight, imageOrientation)
                } else {
                    finderRect = calculateImageFinderRect(imageOrientation, options, finderRectF)
                    mrzRecognizer.recognizeImageInRect(image, options.outWidth, options.outHeight, imageOrientation, finderRect, true)
                }
                // Unlike the preview path, a result is returned even when recognition fails, so
                // the capture always ends the step with an answer.
                return MachineReadableZoneWorkflowStepResult(step, null, null, mrzResult)
            }
        }
    }

    private fun buildBarcodeScanner(step: ScanBarCodeWorkflowStep) : WorkflowScanner {
        return object : WorkflowScanner(context, step) {
            override fun scanOnCameraFrame(previewFrame: FrameHandler.PreviewFrame): WorkflowStepResult? {
                return if (step.wantsCapturedPage) {
                    val requiredAspectRatios =
                        fixRequiredAspectRatios(previewFrame.orientation, step.requiredAspectRatios)
                    if (requiredAspectRatios != null) {
                        contourDetector.setRequiredAspectRatios(requiredAspectRatios)
                    }
                    val visibleRect = fixRectOfInterest(
                        previewFrame.orientation, previewFrame.rectOfInterest
                    )
                    if (visibleRect != null) {
                        contourDetector.setRectOfInterest(visibleRect)
                    }
                    val detectionResult =
                        contourDetector.detect(
                            previewFrame.data, previewFrame.width, previewFrame.height
                        )
                    val status = detectionResult?.status ?: DetectionStatus.OK
                    val detectionStatus =
                        detectOffCenter(step.requiredAspectRatios, previewFrame, detectionResult)
                    ContourDetectorWorkflowStepResult(
                        step,
                        detectionResult?.polygonF ?: emptyList(),
                        detectionStatus,
                        detectionResult?.detectionScore ?: 0.0
                    )
                } else {

                    // Accepted code types are pushed into the shared detector on every frame,
                    // because another step may have changed its formats in the meantime.
                    barcodeDetector.updateConfig { setBarcodeFormats(step.acceptedCodeTypes) }

                    var finderRect: Rect? = previewFrame.finderRect
                    var result: DetectBarcodesResult? = null
                    if (finderRect != null) {
                        result = barcodeDetector.detectNv21(
                            previewFrame.data, previewFrame.width, previewFrame.height, previewFrame.orientation, finderRect

                        )
                    }
                    // As in the MRZ scanner, the whole frame is searched only when the
                    // finder-restricted call returns null.
                    if (result == null) {
                        result = barcodeDetector.detectNv21Frame(
                            previewFrame.data, previewFrame.width, previewFrame.height, previewFrame.orientation
                        )
                    }

                    // Any non-null detection result is wrapped, whether or not it contains
                    // barcodes.
                    result?.let { BarCodeWorkflowStepResult(step, null, null, it) }
                }
            }

            override fun scanOnCapturedImage(
                image: ByteArray,
                imageOrientation: Int,
                finderRectF: RectF?
            ): WorkflowStepResult? {
                var finderRect: Rect?

                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true

                // Only bounds are read here, to size the finder rect; the pixels are decoded
                // separately below.
                BitmapFactory.decodeByteArray(image, 0, image.size, options)

                barcodeDetector.updateConfig {
                    setBarcodeFormats(step.acceptedCodeTypes)
                }

                // The captured image is encoded (not a preview frame), so it is decoded to a bitmap.
                val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
                // Without a finder, the detector is given the orientation and handles the rotation
                // itself.
                val barcodeResult: DetectBarcodesResult? = if (finderRectF == null) {
                    barcodeDetector.detectBitmap(bitmap, imageOrientation)
                } else {
                    finderRect = calculateImageFinderRect(imageOrientation, options, finderRectF)
                    // The finder rect is in upright pixels, so the bitmap is turned upright before
                    // it is cropped to the finder.
                    val upright = Bitmap.createBitmap(
                        bitmap, 0, 0, bitmap.width, bitmap.height,
                        Matrix().apply { setRotate(imageOrientation.toFloat()) }, false
                    )
                    // Orientation 0 is passed because the cropped bitmap has already been rotated
                    // upright. The finder rect fractions must stay within 0..1, otherwise
                    // createBitmap throws for a crop outside the upright bitmap.
                    barcodeDetector.detectBitmap(
                        Bitmap.createBitmap(upright, finderRect.left, finderRect.top, finderRect.width(), finderRect.height()),
                        0
                    )
                }
                return BarCodeWorkflowStepResult(step, null, null, barcodeResult)
            }
        }
    }

    private fun buildMcScanner(step: WorkflowStep) : WorkflowScanner {
        return object : WorkflowScanner(context, step) {
            override fun scanOnCameraFrame(previewFrame: FrameHandler.PreviewFrame): WorkflowStepResult? {
                return if (step.wantsCapturedPage) {
                    val requiredAspectRatios =
                        fixRequiredAspectRatios(previewFrame.orientation, step.requiredAspectRatios)
                    if (requiredAspectRatios != null) {
                        contourDetector.setRequiredAspectRatios(requiredAspectRatios)
                    }
                    val visibleRect = fixRectOfInterest(
                        previewFrame.orientation, previewFrame.rectOfInterest
                    )
                    if (visibleRect != null) {
                        contourDetector.setRectOfInterest(visibleRect)
                    }
                    val detectionResult =
                        contourDetector.detect(
                            previewFrame.data, previewFrame.width, previewFrame.height
                        )
                    val status = detectionResult?.status ?: DetectionStatus.OK
                    val detectionStatus =
                        detectOffCenter(step.requiredAspectRatios, previewFrame, detectionResult)
                    ContourDetectorWorkflowStepResult(
                        step,
                        detectionResult?.polygonF ?: emptyList(),
                        detectionStatus,
                        detectionResult?.detectionScore ?: 0.0
                    )
                } else {

                    // The whole preview frame is recognized; the finder rect plays no part on this
                    // path.
                    val mcResult: McRecognitionResult? = medicalCertificateRecognizer.recognizeNv21(
                        previewFrame.data, previewFrame.width, previewFrame.height, previewFrame.orientation
                    )

                    // Null and unsuccessful recognitions both become null, so only successful
                    // frames reach the caller.
                    mcResult?.let {
                        if (it.recognitionSuccessful == true) {
                            DisabilityCertificateWorkflowStepResult(
                                step,
                                null,
                                null,
                                it
                            )
                        } else null
                    }
                }
            }

            override fun scanOnCapturedImage(
                image: ByteArray,
                imageOrientation: Int,
                finderRectF: RectF?
            ): WorkflowStepResult? {

                // The crop polygon is in normalized coordinates: either the rotated finder rect or
                // the page found by the contour detector.
                val pickedPagePolygon: List<PointF> =
                    if (finderRectF != null) {
                    // if the finder rect of interest is set, we take it here
                        val transformedFinderRectF = RectF(finderRectF)
                        // The rect is copied first, because mapRect writes its result back into
                        // its argument. Rotating about the normalized image center (0.5, 0.5) turns
                        // it for a quarter turn: (0.1, 0.3, 0.9, 0.7) at 90 degrees becomes (0.3,
                        // 0.1, 0.7, 0.9).
                        val matrix = Matrix().apply {
                            setRotate(imageOrientation.toFloat(), 0.5f, 0.5f)
                        }
                        matrix.mapRect(transformedFinderRectF)

                        // Corners are added clockwise from the top-left (TL, TR, BR, BL), the same
                        // order a detected page polygon is handed to CropOperation in.
                        ArrayList<PointF>().apply {
                            add(PointF(transformedFinderRectF.left, transformedFinderRectF.top))
                            add(PointF(transformedFinderRectF.right, transformedFinderRectF.top))
                            add(PointF(transformedFinderRectF.right, transformedFinderRectF.bottom))
                            add(PointF(transformedFinderRectF.left, transformedFinderRectF.bottom))
                        }
                    } else {
                        // otherwise we rely on the contour detector

                        val requiredAspectRatios =
                            fixRequiredAspectRatios(imageOrientation, step.requiredAspectRatios)

                        if (requiredAspectRatios != null) {
                            contourDetector.setRequiredAspectRatios(requiredAspectRatios)
                        }

                        // The detector runs on the encoded image bytes; no rect of interest is set
                        // on this path, only the aspect ratios.
                        val detectionResult = contourDetector.detect(image)

                        // The empty-list fallback covers a null detection result or a null
                        // polygon. The finder branch always builds a list of four points.
                        detectionResult?.polygonF
                    } ?: emptyList()

                val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)

                // Cropping to the picked polygon cuts the certificate out of the photo before
                // recognition.
                val localBitmap = imageProcessor.processBitmap(
                    bitmap,
                    listOf(CropOperation(pickedPagePolygon)),
                    false
                )

                val mcResult = localBitmap?.let {
                    medicalCertificateRecognizer.recognizeMcBitmap(
                        it,
                        imageOrientation,
                        false,
                        true,
                        true
                    )
                }

                // Recycling happens only after recognizeMcBitmap has returned, since the
                // recognizer reads the cropped bitmap's pixels.
                localBitmap?.recycle()

                // The result is returned even when mcResult is null, which happens when cropping
                // produced no bitmap.
                return DisabilityCertificateWorkflowStepResult(step, null, null, mcResult)
            }
        }
    }

    private fun buildPayFormScanner(step: WorkflowStep) : WorkflowScanner {
        return object : WorkflowScanner(context, step) {
            override fun scanOnCameraFrame(previewFrame: FrameHandler.PreviewFrame): WorkflowStepResult? {
                return if (step.wantsCapturedPage) {
                    val requiredAspectRatios =
                        fixRequiredAspectRatios(previewFrame.orientation, step.requiredAspectRatios)
                    if (requiredAspectRatios != null) {
                        contourDetector.setRequiredAspectRatios(requiredAspectRatios)
                    }
                    val visibleRect = fixRectOfInterest(
                        previewFrame.orientation, previewFrame.rectOfInterest
                    )
                    if (visibleRect != null) {
                        contourDetector.setRectOfInterest(visibleRect)
                    }
                    val detectionResult = contourDetector.detect(
                        previewFrame.data, previewFrame.width, previewFrame.height
                    )
                    val status = detectionResult?.status ?: DetectionStatus.OK
                    val detectionStatus =
                        detectOffCenter(step.requiredAspectRatios, previewFrame, detectionResult)
                    val result = ContourDetectorWorkflowStepResult(
                        step,
                        detectionResult?.polygonF ?: emptyList(),
                        detectionStatus,
                        detectionResult?.detectionScore ?: 0.0
                    )
                    result
                } else {
                    // A fast form detection runs first, so the costlier full recognition is
                    // attempted only on frames that show a valid form.
                    val fastScanResult: PayformDetectionResult? = payFormScanner.detectFormNv21(
                        previewFrame.data,
                        previewFrame.width,
                        previewFrame.height,
                        previewFrame.orientation
                    )
                    var payformRecognizisionResult: PayFormRecognitionResult? = null
                    var polygon: List<PointF>? = null
                    fastScanResult?.let {
                        // Fields are recognized only when the detected form reports isValid ==
                        // true; otherwise payformRecognizisionResult stays null.
                        if (it.form?.isValid == true) {
                            payformRecognizisionResult = payFormScanner.recognizeFormNv21(
                                previewFrame.data,
                                previewFrame.width,
                                previewFrame.height,
                                previewFrame.orientation
                            )
                        }
                        // The polygon is taken from the detection whether or not the form is
                        // valid, so an outline can still be shown for a form that is not yet
                        // readable.
                        polygon = it.form?.polygon

                    }

                    // A frame yields null only when there are neither recognized fields nor a
                    // polygon. A polygon alone still produces a result carrying just the outline.
                    if (payformRecognizisionResult?.payformFields.isNullOrEmpty()) {
                        if (polygon.isNullOrEmpty()) {
                            return null
                        }
                    }

                    // This return exits scanOnCameraFrame itself, not just the if-expression, so a
                    // frame with nothing to show yields null.
                    PayFormWorkflowStepResult(step, null, null, payformRecognizisionResult, polygon)
                }
            }

            override fun scanOnCapturedImage(
                image: ByteArray,
                imageOrientation: Int,
                finderRectF: RectF?
            ): WorkflowStepResult? {

                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true

                BitmapFactory.decodeByteArray(image, 0, image.size, options)

                // Only the header dimensions are read; the recognizer receives the encoded bytes,
                // their unrotated size and the orientation.
                val payformRecognizisionResult: PayFormRecognitionResult? =
                    payFormScanner.recognizeFormImage(
                        image,
                        options.outWidth,
                        options.outHeight,
                        imageOrientation
                    )

                // The result is returned even when recognition yields null.
                return PayFormWorkflowStepResult(step, null, null, payformRecognizisionResult)
            }
        }
    }

    /**
     * Converts a normalized finder rect into pixel coordinates of the upright image. Example: a
     * 4000x3000 image at 90 degrees counts as 3000 wide and 4000 high, so (0.1, 0.2, 0.9, 0.8)
     * becomes Rect(300, 800, 2700, 3200).
     */
    internal fun calculateImageFinderRect(
        imageOrientation: Int,
        options: BitmapFactory.Options,
        finderRectF: RectF
    ): Rect {
        val imageWidth: Int
        val imageHeight: Int
        // For a quarter or three-quarter turn, the upright width is the encoded height, and the
        // upright height is the encoded width.
        if (imageOrientation % 180 == 0) {
            imageWidth = options.outWidth
            imageHeight = options.outHeight
        } else {
            imageWidth = options.outHeight
            imageHeight = options.outWidth
        }
        val left = (finderRectF.left * imageWidth).toInt()
        val top = (finderRectF.top * imageHeight).toInt()
        val right = (finderRectF.right * imageWidth).toInt()
        val bottom = (finderRectF.bottom * imageHeight).toInt()

        return Rect(left, top, right, bottom)
    }

    /**
     * True when any side of the page lies farther inside the finder than the inner threshold.
     * Example: finder left 100, page left 160, threshold 50 gives 60 > 50, so true. A null finder
     * rect gives false.
     */
    private fun checkInnerThreshold(previewFrame: FrameHandler.PreviewFrame, polygonRect: Rect): Boolean {
        val frameRect = previewFrame.finderRect
        return frameRect != null && (
                    polygonRect.left - frameRect.left > previewFrame.finderInnerThreshold
                        || polygonRect.top - frameRect.top > previewFrame.finderInnerThreshold
                        || frameRect.bottom - polygonRect.bottom > previewFrame.finderInnerThreshold
                        || frameRect.right - polygonRect.right > previewFrame.finderInnerThreshold)
    }

    /**
     * True when any side of the page sticks out past the finder by more than the outer threshold.
     * Example: finder left 100, page left 60, threshold 30 gives 40 > 30, so true. A null finder
     * rect gives false.
     */
    private fun checkOuterThreshold(
        previewFrame: FrameHandler.PreviewFrame,
        polygonRect: Rect
    ): Boolean {
        val frameRect = previewFrame.finderRect
        return frameRect != null && (
            frameRect.left - polygonRect.left > previewFrame.finderOuterThreshold
                || frameRect.top - polygonRect.top > previewFrame.finderOuterThreshold
                || polygonRect.bottom - frameRect.bottom > previewFrame.finderOuterThreshold
                || polygonRect.right - frameRect.right > previewFrame.finderOuterThreshold
                )
    }

    // A detected page reaching beyond the finder's outer threshold is off center; with required
    // aspect ratios, one staying inside the inner threshold is too small.
    internal fun detectOffCenter(
        requiredAspectRatios: List<PageAspectRatio>?,
        previewFrame: FrameHandler.PreviewFrame,
        detectionResult: DetectionResult?
    ): DetectionStatus {
        // A null detection result counts as ERROR_NOTHING_DETECTED, and that status is returned
        // unchanged.
        var status = detectionResult?.status ?: DetectionStatus.ERROR_NOTHING_DETECTED
        val polygon = detectionResult?.polygonF ?: emptyList()
        val frameRect = previewFrame.finderRect
        // Without a non-empty finder rect there is nothing to compare against, so the detector's
        // own status is returned.
        if (frameRect != null && !frameRect.isEmpty) {
            if (status === DetectionStatus.OK
                || status === DetectionStatus.OK_BUT_BAD_ASPECT_RATIO
                || status === DetectionStatus.OK_BUT_TOO_SMALL
                || status === DetectionStatus.OK_BUT_BAD_ANGLES
            ) {
                // The polygon is rotated into upright terms to match the finder rect, and the
                // frame size is swapped the same way. This path needs at least three polygon
                // points, since points 0 and 2 are read.
                val fixedPolygon = PolygonUtil.rotate(polygon, previewFrame.orientation)
                val fixedWidth = if (previewFrame.orientation % 180 == 0) previewFrame.width else previewFrame.height
                val fixedHeight = if (previewFrame.orientation % 180 == 0) previewFrame.height else previewFrame.width
                // Points 0 and 2 are taken as the top-left and bottom-right corners. Example: a
                // 1280x720 frame at 90 degrees counts as 720x1280, so corners (0.1, 0.2) and (0.9,
                // 0.8) give Rect(72, 256, 648, 1024).
                val polygonRect = Rect(
                    (fixedPolygon[0].x * fixedWidth).toInt(),
                    (fixedPolygon[0].y * fixedHeight).toInt(),
                    (fixedPolygon[2].x * fixedWidth).toInt(),
                    (fixedPolygon[2].y * fixedHeight).toInt()
                )

                // The outer check takes precedence, so a page both off center and too small is
                // reported as OK_OFF_CENTER. The too-small check applies only when required aspect
                // ratios are non-empty.
                if (checkOuterThreshold(
                        previewFrame,
                        polygonRect
                    )
                ) {
                    status = DetectionStatus.OK_OFF_CENTER
                } else if (requiredAspectRatios != null && !requiredAspectRatios.isEmpty() && checkInnerThreshold(
                        previewFrame,
                        polygonRect
                    )
                ) {
                    status = DetectionStatus.OK_BUT_TOO_SMALL
                }
            }
        }
        return status
    }

    /**
     * Rotates a normalized rect about the center (0.5, 0.5) into the frame's orientation. Example:
     * (0.0, 0.2, 0.5, 1.0) at 90 degrees becomes (0.0, 0.0, 0.8, 0.5). A copy is made, so the
     * caller's rect is left unchanged. Null input gives null.
     */
    internal fun fixRectOfInterest(frameOrientation: Int, visibleRect: RectF?): RectF? {
        visibleRect?.let {
            val transformedRect = RectF(it.left, it.top, it.right, it.bottom)

            val matrix = Matrix().apply {
                setRotate(frameOrientation.toFloat(), 0.5f, 0.5f)
            }
            matrix.mapRect(transformedRect)
            return transformedRect
        }

        return null
    }

    /**
     * For 90 and 270 degree frames each ratio's width and height are swapped, e.g. 210:297 becomes
     * 297:210; at 0 and 180 they are copied unchanged. Both null and an empty list give null, so
     * callers skip the setter.
     */
    internal fun fixRequiredAspectRatios(
        frameOrientation: Int,
        requiredPageAspectRatios: List<PageAspectRatio>?
    ): List<PageAspectRatio>? {
        if (requiredPageAspectRatios != null && !requiredPageAspectRatios.isEmpty()) {
            val modifiedList = ArrayList<PageAspectRatio>()
            for (aspectRatio in requiredPageAspectRatios) {
                modifiedList.add(
                    if (frameOrientation % 180 == 0) PageAspectRatio(
                        aspectRatio.width,
                        aspectRatio.height
                    ) else PageAspectRatio(aspectRatio.height, aspectRatio.width)
                )
            }
            return modifiedList
        }
        return null
    }
}
