/*
 * Presents several sets as one read-only union without copying: contains and isEmpty query the
 * member sets directly, while iteration merges them in the comparator's order.
 */
package jetbrains.jetpass.dao.api.permissionCache.uuid

class UnionSet<E>(val sets: Sequence<Set<E>>, val comparator: Comparator<E>) : Set<E> {

    companion object {
        private val stringComparator = Comparator<String> { a, b -> a.compareTo(b) }

        operator fun invoke(sets: Sequence<Set<String>>): UnionSet<String> = UnionSet(sets, stringComparator)
    }

    /**
     * Counted by walking the merged iterator on each call, never cached.
     */
    override val size: Int get() = iterator().asSequence().count()

    override fun contains(element: E): Boolean = sets.any { it.contains(element) }

    override fun containsAll(elements: Collection<E>): Boolean = elements.all { contains(it) }

    override fun isEmpty(): Boolean = sets.all { it.isEmpty() }

    // Merges the sorted member sets, skipping duplicates
    override fun iterator(): Iterator<E> = UnionDistinctIterator(sets.map { it.iterator() }, comparator)
}
