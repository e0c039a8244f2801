package io.gallero.sdk.ui.result

/** Hands out ids (ResultWrapper) for the results it stores, so screens can pass them on. */
interface ResultRepository<out T> {
    fun addResult(result: @UnsafeVariance T): ResultWrapper<out T>
    fun getResult(resultId: String): T?
    fun getResultAndErase(resultId: String): T?
    fun clear()
    fun getAcceptedType(): Class<out T>
    fun removeResult(resultId: String)
}
