package ch.klara.ehealth.core.domain

/**
 * Result of a repository or use-case call: the value, the error, or a state on the way there
 * (loading; Error carries download progress in bytes).
 */
sealed class Resource<out T> {
    open val data: T? get() = null
    open val error: DocumentError? get() = null

    val isSuccess: Boolean get() = this is Success

    fun dataOrNull(): T? = data

    fun errorOrNull(): DocumentError? = error

    data class Success<out T>(override val data: T) : Resource<T>() {
        val value: T get() = data
    }

    data class Failure(override val error: DocumentError) : Resource<Nothing>()

    data object Loading : Resource<Nothing>()

    data class Error(val progress: Long, val total: Long? = null) : Resource<Nothing>()
}
