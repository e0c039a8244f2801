package io.gallero.sdk.camera

/** Gets a frame handler's results; true blocks further processing of the frame. */
fun interface ResultHandler<T, E> {
    fun handle(result: ContourResult<T, E>): Boolean
}
