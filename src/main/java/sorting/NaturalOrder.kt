package sorting

/**
 * A singleton used as a [Comparator] to compare arbitrary totally ordered objects using the
 * [natural order][Comparable].
 */
@Suppress("UNCHECKED_CAST")
internal object NaturalOrder: Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    /**
     * Reversing returns the ReverseOrder singleton, and reversing that returns this one, so no new
     * comparator is created.
     */
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrder
}
