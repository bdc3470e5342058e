/*
 * Checks MultiMap lookups and the way UnionMultiMap merges inherited levels with its own data.
 */
package jetbrains.jetpass.dao.api.permissionCache.data

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class MultiMapTest {

    @Test
    fun multiMapLooksUpSortedValues() {
        // The keys are inserted as b then a, and a's values as 2 then 1; the assertions expect
        // both in ascending order.
        val map = MultiMap(linkedMapOf("b" to setOf("3"), "a" to setOf("2", "1")))
        assertEquals(listOf("1", "2"), map.get("a")!!.toList())
        assertTrue(map.get("a")!!.contains("2"))
        assertFalse(map.get("a")!!.contains("3"))
        assertEquals(listOf("3"), map.get("b")!!.toList())
        // MultiMap.get gives null for an absent key, while UnionMultiMap.get below gives an empty
        // set.
        assertNull(map.get("c"))
        assertEquals(listOf("a", "b"), map.keySet.toList())
        assertTrue("b" in map.keySet)
    }

    @Test
    fun unionMultiMapJoinsInheritedLevelsBeforeOwnData() {
        val base = UnionMultiMap(emptySequence(), mapOf("a" to setOf("1")))
        val child = UnionMultiMap(sequenceOf(base), linkedMapOf("b" to setOf("3"), "a" to setOf("2")))
        // dataWithInherited lists base's level first and the child's own level last.
        assertEquals(listOf(listOf("a"), listOf("a", "b")), child.dataWithInherited.map { it.keySet.toList() })
        assertEquals(listOf("a", "b"), child.keys.toList())
        // The values for a join 1 from base with 2 from the child.
        assertEquals(listOf("1", "2"), child.get("a").toList())
        assertTrue(child.get("missing").isEmpty())
        assertEquals(listOf("a" to listOf("1", "2"), "b" to listOf("3")), child.map { (key, values) -> key to values.toList() })
    }

    @Test
    fun orEmptyGivesSharedEmptyOnlyWithoutEntries() {
        // A map with no entries returns the shared EMPTY even though it has a parent level; a map
        // with entries returns itself.
        val noEntries = UnionMultiMap(sequenceOf(UnionMultiMap.EMPTY), emptyMap())
        assertSame(UnionMultiMap.EMPTY, noEntries.orEmpty())
        val withEntries = UnionMultiMap(emptySequence(), mapOf("a" to setOf("1")))
        assertSame(withEntries, withEntries.orEmpty())
    }
}
