package autosnap

/** Told when an automatic snap is coming (in duration ms) or was called off. */
interface AutoSnapListener {
    fun onAutoSnappingIn(duration: Long)
    fun onAutoSnappingCanceled()
}
