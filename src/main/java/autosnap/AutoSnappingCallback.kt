package autosnap

/** Asked before an automatic snap; true means the callback took care of it and no picture is taken. */
fun interface AutoSnappingCallback {
    fun onAutoSnapping(): Boolean
}
