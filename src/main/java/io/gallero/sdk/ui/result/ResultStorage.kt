package io.gallero.sdk.ui.result

/** Keeps recognition results of one type by id until they are taken. */
interface ResultStorage<out T> {
    fun getResult(resultId: String): T?
    fun putResult(resultId: String, result: @UnsafeVariance T)
    fun clear()
    fun getAcceptedType(): Class<out T>
    fun removeResult(resultId: String)
}
