/*
 * Stores a key-to-value-sets map as flat arrays built once in init: sorted keys, and all value
 * sets joined in one array, each key's values sorted and contiguous from its firstValue offset.
 * get and keySet answer by binary search through views over these arrays.
 */
package jetbrains.jetpass.dao.api.permissionCache.data

class MultiMap<K : Comparable<K>, V : Comparable<V>>(data: Map<K, Set<V>>) {
    private val keys: Array<K>
    // For each key index, the position in `values` where that key's sorted values begin
    private val firstValue: IntArray = IntArray(data.size)
    private val values: Array<V>

    init {
        // Sorting keys and values here is what lets get, contains and keySet use binary search
        // later.
        val sortedData = sortedMapOf<K, Set<V>>()
        data.forEach { (k, v) -> sortedData[k] = v.toSortedSet() }
        @Suppress("UNCHECKED_CAST")
        keys = sortedData.keys.toTypedArray<Comparable<K>>() as Array<K>
        val valueArray =
            arrayOfNulls<Comparable<*>>(sortedData.values.fold(0) { sum, a -> sum + a.size })
        var index = 0
        sortedData.values.forEachIndexed { keyIndex, valueSet ->
            firstValue[keyIndex] = index
            valueSet.forEach { value ->
                valueArray[index++] = value
            }
        }
        @Suppress("UNCHECKED_CAST")
        values = valueArray as Array<V>
    }

    fun isEmpty(): Boolean = keys.isEmpty()

    fun get(key: K): Set<V>? {
        val index = keys.binarySearch(key)
        if (index < 0) {
            return null
        }
        val start = firstValue[index]
        // The last key has no successor, so its range ends at the array end: index 1 above gives
        // [2, 3).
        val end = firstValue.getOrElse(index + 1) { values.size }
        return object : AbstractSet<V>() {
            override val size: Int
                get() = end - start

            override fun contains(element: V): Boolean {
                return values.binarySearch(element, start, end) >= 0
            }

            override fun iterator(): Iterator<V> = values.asList().subList(start, end).iterator()
        }
    }

    val keySet: Set<K>
        get() = object : AbstractSet<K>() {
            override val size: Int
                get() = keys.size

            override fun contains(element: K): Boolean {
                return keys.binarySearch(element) >= 0
            }

            override fun iterator(): Iterator<K> = keys.iterator()
        }
}
