/*
 * Runs a two-step passport read. First, camera MRZ recognition must agree across frames before it
 * yields an NFC access key built from the document number, birth date and expiry date. Then an NFC
 * tag read with that key is turned into a scanning result and sent as a navigation event. The view
 * observes the shared state flows, mainly step, which moves from MRZ to NFC_READY, then
 * LOADING_DATA, and then ends in a result, ERROR or AUTH_ERROR. processNfcTag does nothing until
 * processMrzResult has moved step out of MRZ. All navigation goes through the private router.
 */
package io.gallero.sdk.ui.view.nfc

import android.net.Uri
import android.nfc.Tag
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.mrzscanner.model.MRZFieldName
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.nfcscanner.passport.NFCDatagroupDG1FieldName
import io.gallero.nfcscanner.passport.NFCDatagroupDG2FieldName
import io.gallero.nfcscanner.passport.PassportNfcData
import io.gallero.nfcscanner.passport.PassportNfcLoadErrorType
import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.mrz.IMRZCameraView
import io.gallero.sdk.ui.view.nfc.entity.Dg1ScanningResult
import io.gallero.sdk.ui.view.nfc.entity.Dg2ScanningResult
import io.gallero.sdk.ui.view.nfc.entity.NfcPassportScanningResult
import io.gallero.sdk.ui.view.nfc.interactor.CheckNfcStateUseCase
import io.gallero.sdk.ui.view.nfc.interactor.NfcPassportException
import io.gallero.sdk.ui.view.nfc.interactor.NfcState
import io.gallero.sdk.ui.view.nfc.interactor.ProcessNfcTagUseCase
import io.gallero.sdk.ui.view.nfc.interactor.SaveNfcPassportImageUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import passport.PassportNfcKey
import logging.LoggerFactory
import io.gallero.sdk.camera.ContourResult
import mrz.MrzRecognizer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale

/**
 * Acts as the view model for both the NFC screen and the embedded MRZ camera view. It implements
 * Router by forwarding navEvents and navigate to a RouterImpl instance.
 */
internal class NfcPassportViewModel(
    private val checkNfcStateUseCase: CheckNfcStateUseCase,
    private val processNfcTagUseCase: ProcessNfcTagUseCase,
    private val saveNfcPassportImageUseCase: SaveNfcPassportImageUseCase,
    private val passportPhotoSaveCallback: PassportPhotoSaveCallback?,
    override val scanner: MrzRecognizer,
    private val dispatchersProvider: IDispatchersProvider
) : ViewModel(), INfcPassportView.ViewModel, IMRZCameraView.ViewModel, Router {

    companion object {
        /**
         * Trimming starts once the list reaches this size. Because the trim runs right after an
         * add, at most three results remain between frames. For example, with 3 kept, adding one
         * makes 4, and the trim drops the oldest to leave 3.
         */
        const val KEPT_ACCUMULATED_FRAMES_COUNT = 4
    }

    /**
     * When false, the DG2 photo is not saved and the result carries a null image Uri.
     * passportPhotoSaveCallback still receives the image either way.
     */
    var savePhotoImageAllowed = false

    private val router: Router = RouterImpl()
    /**
     * Parses the MRZ DateOfBirth and DateOfExpiry values. The two-digit year is placed in a
     * century by SimpleDateFormat's default window, which runs 80 years back and 20 years ahead of
     * now.
     */
    private val inputDateFormat = SimpleDateFormat("dd.MM.yy", Locale.GERMAN)
    /**
     * When true, an accepted MRZ frame sets stopNewFrames so that no further frames are pushed
     * while the key is being built.
     */
    var singleCodeScanningMode: Boolean = true

    override val cameraOpened = MutableStateFlow(false)
    /**
     * Set to true after an accepted frame in single mode. It is set back to false when that frame
     * cannot produce a key or the license check fails.
     */
    override val stopNewFrames = MutableStateFlow(false)
    override val flash = MutableStateFlow(false)
    /**
     * Holds recent fully validated MRZ frames that have not yet matched an earlier one. It is
     * cleared after a frame is accepted.
     */
    internal val accumulatedResults = LinkedList<MRZRecognitionResult>()

    /**
     * Placeholder until processMrzResult stores a key built from a recognized MRZ.
     */
    override val nfcKey = MutableStateFlow(PassportNfcKey("", Date(), Date()))
    override val nfcState = MutableStateFlow(NfcState.UNKNOWN)
    override val step = MutableStateFlow(INfcPassportView.NfcScanStep.MRZ)

    /**
     * Reads the device NFC state once at creation. retryClicked repeats this check.
     */
    init {
        updateNfcState()
    }

    /**
     * Drops only the oldest entry, so callers must run it after each single add to keep the list
     * bounded.
     */
    internal fun adjustAccumulationSize() {
        if (accumulatedResults.size >= KEPT_ACCUMULATED_FRAMES_COUNT) {
            accumulatedResults.removeFirst()
        }
    }

    /**
     * Returns the first entry with a matching key. It returns null when DG1 data is absent or
     * lacks that field.
     */
    private fun getDg1Item(passportNfcData: PassportNfcData, type: NFCDatagroupDG1FieldName) =
        passportNfcData.dg1Data?.firstOrNull { it.key == type }?.value

    /**
     * Treats an empty value as null, so "" becomes null and "3" becomes 3. A non-numeric value
     * makes toInt throw NumberFormatException.
     */
    private fun getDg2Item(passportNfcData: PassportNfcData, type: NFCDatagroupDG2FieldName) =
        passportNfcData.dg2Data?.firstOrNull { it.key == type }?.value?.takeIf { it.isNotEmpty() }?.toInt()

    /**
     * Converts only three DG1 check digits to Int: document number, composite and optional data.
     * The birth and expiry check digits stay as strings. Every DG2 field goes through getDg2Item,
     * so the same empty-to-null and NumberFormatException rules apply to each of them.
     */
    private fun mapResult(passportNfcData: PassportNfcData, photoImageUri: Uri?) = NfcPassportScanningResult(
        Dg1ScanningResult(
            documentType = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.DocumentType),
            issuingStateOrOrganization = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.IssuingStateOrOrganization),
            documentNumber = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.DocumentNumber),
            checkDigitDocNumber = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.CheckDigitDocNumber)?.takeIf { it.isNotEmpty() }?.toInt(),
            optionalData = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.OptionalData),
            optionalData2 = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.OptionalData2),
            dateOfBirth6Digit = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.DateOfBirth6Digit),
            checkDigitDateOfBirth = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.CheckDigitDateOfBirth),
            sex = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.Sex),
            dateOfExpiry = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.DateOfExpiry),
            checkDigitExpiryDate = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.CheckDigitExpiryDate),
            nationality = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.Nationality),
            checkDigitComposite = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.CheckDigitComposite)?.takeIf { it.isNotEmpty() }?.toInt(),
            nameOfDocumentHolder = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.NameOfDocumentHolder),
            checkDigitOptionalData = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.CheckDigitOptionalData)?.takeIf { it.isNotEmpty() }?.toInt()
        ),
        Dg2ScanningResult(
            numberOfImages = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.NumberOfImages),
            version = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.Version),
            lengthOfRecord = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.LengthOfRecord),
            numberOfFacialImages = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.NumberOfFacialImages),
            facialRecordDataLength = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.FacialRecordDataLength),
            numberOfFeaturePoints = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.NumberOfFeaturePoints),
            gender = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.Gender),
            eyeColor = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.EyeColor),
            hairColor = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.HairColor),
            faceFeatureMask = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.FeatureMask),
            expression = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.Expression),
            poseAngle = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.PoseAngle),
            poseAngleUncertainty = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.PoseAngleUncertainty),
            faceImageType = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.FaceImageType),
            imageDataType = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.ImageDataType),
            imageWidth = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.ImageWidth),
            imageHeight = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.ImageHeight),
            imageColorspace = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.ImageColorspace),
            sourceType = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.SourceType),
            deviceType = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.DeviceType),
            quality = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.Quality)
        ),
        photoImageUri
    )

    /**
     * Returns true when some kept frame contains every field of newValue with the same name and
     * value, even if it has extra fields. An empty list gives false, so the first frame is never
     * accepted on its own. A newValue with no fields matches any kept frame.
     */
    internal fun processAccumulationResults(newValue: MRZRecognitionResult): Boolean = accumulatedResults.any { result ->
        newValue.fields.all { field ->
            result.fields.any { nestedField ->
                field.value == nestedField.value && field.name == nestedField.name
            }
        }
    }

    /**
     * Considers only results that report successful recognition and a validated check digit for
     * every entry. An accepted frame is handed to processMrzResult and the history is cleared. A
     * non-matching frame is stored, then the list is trimmed.
     */
    override fun mrzCodeScanned(result: ContourResult<MRZRecognitionResult, LicenseException>) {
        viewModelScope.launch {
            when (result) {
                is ContourResult.DetectionSuccess -> {
                    val mrzResult = result.value
                    if (mrzResult?.recognitionSuccessful == true && mrzResult.checkDigits.all { it.successfullyValidated }) {
                        result.value?.let { mrzRecognizerResult ->
                            if (processAccumulationResults(mrzRecognizerResult)) {
                                if (singleCodeScanningMode) {
                                    // Set before processing. processMrzResult turns it off again
                                    // if the frame yields no usable key.
                                    stopNewFrames.value = true
                                }
                                processMrzResult(mrzRecognizerResult)
                                // Clearing forces the next acceptance to rest on new agreeing
                                // frames.
                                accumulatedResults.clear()
                            } else {
                                accumulatedResults.add(mrzRecognizerResult)
                                adjustAccumulationSize()
                            }
                        }
                    }
                }
                is ContourResult.Failure -> {
                    // Resumes frames and reports the license failure as a navigation event.
                    stopNewFrames.value = false
                    navigate(CommonNavigationEvent.InvalidLicense)
                }
            }
        }
    }

    override fun onCancelClicked() {
        viewModelScope.launch {
            navigate(CommonNavigationEvent.Cancel)
        }
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    /**
     * Only closes the camera. step and nfcKey are left unchanged.
     */
    fun pause() {
        cameraOpened.value = false
    }

    /**
     * Tags are ignored unless step is NFC_READY or ERROR. Extraction runs on the background
     * dispatcher, failures go to processNfcError, and data is collected in viewModelScope.
     */
    fun processNfcTag(tag: Tag) {
        val currentStep = step.value
        if (currentStep == INfcPassportView.NfcScanStep.NFC_READY || currentStep == INfcPassportView.NfcScanStep.ERROR) {
            val key = nfcKey.value ?: return
            // Because step leaves NFC_READY and ERROR here, another tag arriving during the read
            // does not start a second extraction.
            step.value = INfcPassportView.NfcScanStep.LOADING_DATA
            processNfcTagUseCase.extract(tag, key)
                .flowOn(dispatchersProvider.background)
                .catch { processNfcError(it) }
                .onEach { processPassportNfcData(it) }
                .launchIn(viewModelScope)
        }
    }

    /**
     * The step check means frames accepted after the MRZ step has ended are ignored. If a field is
     * missing or a date fails to parse, the step stays MRZ and frames resume.
     */
    internal fun processMrzResult(mrzResult: MRZRecognitionResult) {
        viewModelScope.launch {
            if(step.value == INfcPassportView.NfcScanStep.MRZ) {
                // The document number for the key is read from the MRZFieldName.DocumentCode
                // field.
                val documentNumber = mrzResult.fields.firstOrNull { it.name == MRZFieldName.DocumentCode }?.value
                val dateOfBirth = mrzResult.fields.firstOrNull { it.name == MRZFieldName.DateOfBirth }?.value
                val dateOfExpiry = mrzResult.fields.firstOrNull { it.name == MRZFieldName.DateOfExpiry }?.value
                try {
                    if (documentNumber != null && dateOfBirth != null && dateOfExpiry != null) {
                        val birth = inputDateFormat.parse(dateOfBirth)
                        val expiry = inputDateFormat.parse(dateOfExpiry)
                        val key = PassportNfcKey(documentNumber, birth, expiry)
                        // The camera is closed and step switched before the key is published and
                        // MrzProcessed is sent. This lets the view leave the camera stage as soon
                        // as the key exists.
                        cameraOpened.value = false
                        step.value = INfcPassportView.NfcScanStep.NFC_READY
                        nfcKey.value = key
                        navigate(NfcNavigationEvent.MrzProcessed(mrzResult))
                    } else {
                        stopNewFrames.value = false
                    }
                } catch (e: ParseException) {
                    // Unparsable MRZ dates: the result is ignored
                    stopNewFrames.value = false
                }
            }
        }
    }

    /**
     * Always reopens the camera. AUTH_ERROR returns to MRZ so that a new key is read, while other
     * non-MRZ steps go back to NFC_READY with the same key. The NFC state is then checked again.
     */
    override fun retryClicked() {
        cameraOpened.value = true
        step.value = when (step.value) {
            INfcPassportView.NfcScanStep.AUTH_ERROR, INfcPassportView.NfcScanStep.MRZ -> INfcPassportView.NfcScanStep.MRZ
            else -> INfcPassportView.NfcScanStep.NFC_READY
        }
        updateNfcState()
    }

    fun setFlashEnabled(enabled: Boolean) {
        flash.value = enabled
    }

    /**
     * Handles failures from both tag extraction and photo saving. A license error only navigates
     * and leaves step at LOADING_DATA. AUTHENTICATE_FAIL maps to AUTH_ERROR, and every other error
     * maps to ERROR.
     */
    private fun processNfcError(e: Throwable) {
        LoggerFactory.getLogger().logException(e)
        if (e is NfcPassportException && e.type == PassportNfcLoadErrorType.LICENSE_ERROR) {
            viewModelScope.launch {
                navigate(CommonNavigationEvent.InvalidLicense)
            }
        } else {
            step.value = if (e is NfcPassportException && e.type == PassportNfcLoadErrorType.AUTHENTICATE_FAIL) {
                INfcPassportView.NfcScanStep.AUTH_ERROR
            } else {
                INfcPassportView.NfcScanStep.ERROR
            }
        }
    }

    /**
     * The callback gets the DG2 image even when it is null or not saved. If saving fails,
     * processNfcError sets the step and no NfcScanned event is sent.
     */
    private fun processPassportNfcData(nfcData: PassportNfcData) {
        val dg2Image = nfcData.dg2Image
        passportPhotoSaveCallback?.onImageRetrieved(dg2Image)
        if (dg2Image != null && savePhotoImageAllowed) {
            saveNfcPassportImageUseCase.saveNfcPassportImage(dg2Image)
                .flowOn(dispatchersProvider.background)
                .catch { processNfcError(it) }
                .onEach {
                    navigate(NfcNavigationEvent.NfcScanned(mapResult(nfcData, it)))
                }
                .launchIn(viewModelScope)
        } else {
            viewModelScope.launch {
                navigate(NfcNavigationEvent.NfcScanned(mapResult(nfcData, null)))
            }
        }
    }

    /**
     * Each call starts a new collection in viewModelScope, and every emission overwrites nfcState.
     */
    private fun updateNfcState() {
        checkNfcStateUseCase.checkNfcState()
            .onEach { nfcState.value = it }
            .launchIn(viewModelScope)
    }

    /**
     * Always returns true, so the back press counts as handled. From any non-MRZ step it returns
     * to MRZ with the camera open and keeps nfcKey. From MRZ it cancels the flow.
     */
    override fun backPressed(): Boolean {
        if (step.value != INfcPassportView.NfcScanStep.MRZ) {
            cameraOpened.value = true
            step.value = INfcPassportView.NfcScanStep.MRZ
        } else {
            viewModelScope.launch {
                navigate(CommonNavigationEvent.Cancel)
            }
        }
        return true
    }

    /**
     * Each event passes through the private RouterImpl, so collectors and senders share that one
     * instance.
     */
    override val navEvents: Flow<Event> get() = router.navEvents
    override suspend fun <T : Event> navigate(event: T) = router.navigate(event)
}
