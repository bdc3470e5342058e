package jetbrains.jetpass.dao.api.permissionCache.uuid

import java.util.PriorityQueue

/**
 * Merges iterators that are each sorted by the comparator into one ascending iteration, lazily,
 * giving elements that the comparator calls equal once.
 */
class UnionDistinctIterator<E>(
    iterators: Sequence<Iterator<E>>,
    private val comparator: Comparator<E>
) : Iterator<E> {
    // The current element of each unfinished iterator, smallest first
    private val heads = PriorityQueue<Pair<E, Iterator<E>>>(compareBy(comparator) { it.first })

    init {
        iterators.forEach { advance(it) }
    }

    private fun advance(iterator: Iterator<E>) {
        if (iterator.hasNext()) {
            heads.add(iterator.next() to iterator)
        }
    }

    override fun hasNext(): Boolean = heads.isNotEmpty()

    override fun next(): E {
        val (element, iterator) = heads.poll() ?: throw NoSuchElementException()
        advance(iterator)
        while (heads.isNotEmpty() && comparator.compare(heads.peek().first, element) == 0) {
            advance(heads.poll().second)
        }
        return element
    }
}
