package autosnap

/** Says whether a detection value has held steady long enough to snap on. */
interface Stabilizer<T> {
    fun check(param: T): Boolean
}
