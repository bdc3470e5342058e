/*
 * Answers lookups as the union of its own key-to-value-sets data and each inherited map's layers,
 * which are flattened into one array at construction so no lookup walks the inheritance chain.
 */
package jetbrains.jetpass.dao.api.permissionCache.data

import jetbrains.jetpass.dao.api.permissionCache.uuid.UnionSet

class UnionMultiMap(
    inherited: Sequence<UnionMultiMap>,
    data: Map<String, Set<String>>,
) : Iterable<Pair<String, Set<String>>> {
    /**
     * Inherited layers come first, then this map's own data; empty layers are dropped, so an
     * instance with no keys anywhere gets an empty array and orEmpty returns EMPTY.
     */
    internal val dataWithInherited: Array<MultiMap<String, String>> = (inherited
        .flatMap { it.dataWithInherited.asSequence() } +
            sequenceOf(MultiMap(data)))
        .filterNot { it.isEmpty() }
        .toList()
        .toTypedArray()

    val keys: Set<String>
        get() = UnionSet(dataWithInherited.asSequence().map { it.keySet })

    fun get(key: String): Set<String> = UnionSet(dataWithInherited.asSequence().mapNotNull { it.get(key) })

    override fun iterator(): Iterator<Pair<String, Set<String>>> =
        keys.asSequence().map { it to get(it) }.iterator()

    fun orEmpty() = if (dataWithInherited.isEmpty()) EMPTY else this

    companion object {
        val EMPTY = UnionMultiMap(emptySequence(), emptyMap())
    }
}
