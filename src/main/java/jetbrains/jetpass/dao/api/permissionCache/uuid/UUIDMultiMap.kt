/*
 * Stores a string-keyed multimap as a stack of levels, taken from inherited maps and this map's
 * own data, and answers lookups as lazy unions across levels. Values are packed into
 * CompositeEntry objects, with UUID-shaped strings held as two longs, and each level keeps them in
 * a TreeSet sorted by key, then value text, so get can cut one key's run from each level with
 * subSet.
 */
package jetbrains.jetpass.dao.api.permissionCache.uuid

import java.util.NavigableSet
import java.util.TreeSet
import java.util.UUID
import kotlin.comparisons.compareValues

class UUIDMultiMap(
        inherited: Sequence<UUIDMultiMap>,
        data: Map<String, Set<String>>) {

    sealed class CompositeEntry {
        abstract val keyPart: String
        abstract val valuePart: String

        class S(override val keyPart: String, override val valuePart: String) : CompositeEntry()
        /**
         * Stores a UUID as two 64-bit halves; valuePart rebuilds lower-case text on each read.
         */
        class U(override val keyPart: String, val high: Long, val low: Long) : CompositeEntry() {
            override val valuePart: String get() = UUID(high, low).toString()
        }
    }

    companion object {
        private val keyComparator = Comparator<CompositeEntry>
        { a: CompositeEntry, b: CompositeEntry ->
            compareValues(a.keyPart, b.keyPart)
        }

        /**
         * Key comes first, so one key's entries form a contiguous run that subSet can cut out.
         */
        private val compositeEntryComparator = Comparator<CompositeEntry>
        { a: CompositeEntry, b: CompositeEntry ->
            val keyCompare = keyComparator.compare(a, b)
            if (keyCompare != 0) {
                keyCompare
            } else {
                compareValues(a.valuePart, b.valuePart)
            }
        }

        val EMPTY = UUIDMultiMap(sequenceOf(), mapOf())

        /**
         * contains in get also goes through here, so upper- and lower-case forms of a UUID match
         * the same entry.
         */
        fun composite(keyPart: String, valuePart: String): CompositeEntry {
            return if (isUUID(valuePart)) {
                val uuid = UUID.fromString(valuePart)
                CompositeEntry.U(keyPart, uuid.mostSignificantBits, uuid.leastSignificantBits)
            } else {
                CompositeEntry.S(keyPart, valuePart)
            }
        }

        private const val PATTERN = "00000000-0000-0000-0000-000000000000"

        /**
         * Checks shape only: 36 characters, dashes where the pattern has them, hex digits
         * elsewhere.
         */
        private fun isUUID(s: String): Boolean {
            if (s.length != PATTERN.length)
                return false
            for (i in s.indices) {
                val c = s[i]
                when (PATTERN[i]) {
                    '-' -> if (c != '-')
                        return false
                    '0' -> if (!(c in '0'..'9' || c in 'a'..'f' || c in 'A'..'F'))
                        return false
                }
            }
            return true
        }
    }

    // One (keys, sorted key/value entries) pair per non-empty level, own data last
    internal val dataWithInherited: Array<Pair<Set<String>, NavigableSet<CompositeEntry>>>

    val keys: Set<String> get() = UnionSet(dataWithInherited.asSequence().map { it.first })

    /**
     * Returns a live view: size, contains and iterator re-read every level, and a value present on
     * several levels is yielded once.
     */
    operator fun get(key: String): Set<String> {
        val keySubset = UnionSet(
                dataWithInherited.asSequence()
                        .map { (_, values) ->
                            values.subSet(fromBoundary(key), toBoundary(key))
                        },
                compositeEntryComparator)
        return object : Set<String> {

            override val size get() = keySubset.size
            override fun contains(element: String) = composite(key, element) in keySubset
            override fun containsAll(elements: Collection<String>) = elements.all { contains(it) }
            override fun isEmpty() = keySubset.isEmpty()
            override fun iterator(): Iterator<String> = keySubset.asSequence().map { it.valuePart }.iterator()
        }
    }

    operator fun iterator(): Iterator<Pair<String, Set<String>>> = keys.asSequence().map { key -> Pair(key, get(key)) }.iterator()

    internal fun orEmpty(): UUIDMultiMap = if (dataWithInherited.isEmpty()) EMPTY else this

    // Lowest and highest possible entries for a key, used as sub-set bounds
    private fun fromBoundary(key: String): CompositeEntry = composite(key, "\u0000")
    /**
     * subSet takes the lower bound inclusive and the upper exclusive, bracketing this key's
     * entries by value text.
     */
    private fun toBoundary(key: String): CompositeEntry = composite(key, "\uFFFF")

    init {
        // Inherited maps contribute their already-flattened levels in sequence order.
        val inheritedData = inherited.flatMap { it.dataWithInherited.asSequence() }
        val currentData =
                if (data.isNotEmpty()) {
                    // Sorted keys match the natural string order that UnionSet merges key sets by.
                    val keySet = data.keys.toSortedSet()
                    val entries = TreeSet(compositeEntryComparator)
                    data.asSequence()
                            .forEach { (k, v) ->
                                entries.addAll(v.asSequence().map { composite(k, it) }) }
                    sequenceOf(Pair(keySet, entries))
                } else emptySequence()

        // Empty levels are dropped, so a key mapped only to an empty set is absent from keys.
        dataWithInherited = (inheritedData + currentData).filter { it.second.isNotEmpty() }.toList().toTypedArray()
    }
}
