package sorting

/**
 * A singleton used as reversed [Comparator].
 */
@Suppress("UNCHECKED_CAST")
internal object ReverseOrder : Comparator<Comparable<Any>> {

    /**
     * The arguments are swapped, so larger values sort first.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
