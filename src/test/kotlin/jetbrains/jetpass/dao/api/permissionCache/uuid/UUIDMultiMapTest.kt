/*
 * Checks that UUIDMultiMap treats UUIDs in any letter case as one value, merges levels into sorted
 * unique keys, and that UnionSet merges sorted sets without repeats.
 */
package jetbrains.jetpass.dao.api.permissionCache.uuid

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class UUIDMultiMapTest {

    @Test
    fun uuidInAnyLetterCaseIsOneEntry() {
        val uuid = "0f8fad5b-d9cb-469f-a165-70867728950e"
        // The upper and lower case forms are one entry, and the lower case form is the one listed,
        // so the size is 2, not 3.
        val map = UUIDMultiMap(emptySequence(), mapOf("k" to setOf(uuid.uppercase(), uuid, "plain")))
        assertEquals(listOf(uuid, "plain"), map["k"].toList())
        assertEquals(2, map["k"].size)
        assertTrue(uuid.uppercase() in map["k"])
        assertFalse("other" in map["k"])
    }

    @Test
    fun levelsGiveEachKeyOnceInAscendingOrder() {
        val base = UUIDMultiMap(emptySequence(), linkedMapOf("q" to setOf("1"), "p" to setOf("2")))
        val child = UUIDMultiMap(sequenceOf(base), mapOf("p" to setOf("3")))
        // p is in both levels, yet it appears once, and keys come in ascending order even though
        // base was inserted q then p.
        assertEquals(listOf("p", "q"), child.keys.toList())
        assertEquals(2, child.keys.size)
        assertEquals(listOf("p" to listOf("2", "3"), "q" to listOf("1")),
            child.iterator().asSequence().map { (key, values) -> key to values.toList() }.toList())
        // A key whose value set is empty does not appear among the keys.
        assertTrue(UUIDMultiMap(sequenceOf(base), mapOf("s" to emptySet())).keys.none { it == "s" })
    }

    @Test
    fun unionSetMergesSortedSetsDistinct() {
        // c is in both sets but appears once, so the union has 4 elements, not 5.
        val union = UnionSet(sequenceOf(sortedSetOf("a", "c"), sortedSetOf("b", "c", "d")))
        assertEquals(listOf("a", "b", "c", "d"), union.toList())
        assertEquals(4, union.size)
        assertTrue("b" in union)
        assertFalse("e" in union)
        val empty = UnionSet(emptySequence())
        assertTrue(empty.isEmpty())
        assertEquals(0, empty.size)
    }
}
