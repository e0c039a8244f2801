package app.aistatus

import androidx.lifecycle.MutableLiveData
import app.apierror.ApiClient
import app.apierror.Result2
import app.repository.KlaraRepository
import app.state.AppState
import com.valrelin.data.model.LetterboxModel
import kotlinx.coroutines.CoroutineScope

/**
 * The AI analysis state of letters. A letter whose aiStatus is false is still being analysed; the
 * server is asked for the current state of such letters, and the answers reach the screens through
 * the caller's LiveData and through aiStatus / aiStatusList, which the detail and archive screens
 * observe.
 */
object AiStatusHelper {

    /** The letters whose state was last fetched (the letter detail observes it). */
    val aiStatus = MutableLiveData<List<LetterboxModel>>()

    /** The same answers for the archive lists. */
    val aiStatusList = MutableLiveData<List<LetterboxModel>>()

    private var scope: CoroutineScope? = null
    private var baseUrl: String? = null

    /** The process scope and the base URL the status requests use. */
    fun initialize(scope: CoroutineScope, baseUrl: String) {
        this.scope = scope
        this.baseUrl = baseUrl
    }

    /** Still being analysed. */
    fun isPending(letter: LetterboxModel): Boolean = !letter.aiStatus

    fun isProcessing(letter: LetterboxModel): Boolean = isPending(letter)

    fun isAiPending(letter: LetterboxModel): Boolean = isPending(letter)

    /** A letter whose state is worth asking for: one with an id that is still being analysed. */
    fun isAiEligible(letter: LetterboxModel): Boolean = !letter.id.isNullOrEmpty() && isPending(letter)

    /**
     * Asks the server for the state of the letters modelIds names; each answer replaces the entry
     * of its id in statusMap, and liveData, aiStatus and aiStatusList get the letters answered.
     * tenantId names the requesting screen or tenant in the log only.
     */
    suspend fun fetchStatus(
        tenantId: String,
        modelIds: List<String>,
        liveData: MutableLiveData<List<LetterboxModel>>,
        statusMap: MutableMap<String, LetterboxModel>
    ) {
        if (modelIds.isEmpty()) return
        val repository = KlaraRepository(ApiClient.createApiCalls(), baseUrl ?: AppState.baseUrl)
        when (val result = repository.fetchAiStatus(modelIds)) {
            is Result2.Success -> {
                result.data.forEach { letter -> letter.id?.let { statusMap[it] = letter } }
                liveData.value = result.data
                aiStatus.value = result.data
                aiStatusList.value = result.data
            }
            is Result2.Error -> liveData.value = emptyList()
        }
    }
}
