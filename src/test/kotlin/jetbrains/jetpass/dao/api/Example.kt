/*
 * Prints one sample of each library feature: inherited levels merged in a UnionMultiMap, UUID
 * spellings merged in a UUIDMultiMap, Handler equality that ignores order, and a WidgetException
 * caught as a DataAccessException.
 */
package jetbrains.jetpass.dao.api

import jetbrains.jetpass.dao.api.permissionCache.Handler
import jetbrains.jetpass.dao.api.permissionCache.data.UnionMultiMap
import jetbrains.jetpass.dao.api.permissionCache.uuid.UUIDMultiMap
import jetbrains.jetpass.dao.api.widget.WidgetException

/**
 * A short example of a caller's use of the library; run by `mvn -q test-compile exec:java`.
 */
fun main() {
    val base = UnionMultiMap(emptySequence(), mapOf("admin" to setOf("read")))
    // child inherits base, so admin should list read from base together with write from child.
    val child = UnionMultiMap(sequenceOf(base), mapOf("admin" to setOf("write"), "guest" to setOf("read")))
    println("UnionMultiMap: " + child.joinToString { (key, values) -> "$key=${values.toList()}" })

    val uuid = "0F8FAD5B-D9CB-469F-A165-70867728950E"
    // The upper and lower case spellings of the same UUID are expected to collapse into one value
    // under project.
    val roles = UUIDMultiMap(emptySequence(), mapOf("project" to setOf(uuid, uuid.lowercase())))
    println("UUIDMultiMap: " + roles.iterator().asSequence().joinToString { (key, values) -> "$key=${values.toList()}" })

    val first = Handler(listOf("g1", "g2"), listOf("t1"), listOf("p1" to "r1", "p2" to "r2"))
    val second = Handler(listOf("g2", "g1"), listOf("t1"), listOf("p2" to "r2", "p1" to "r1"))
    // The two handlers differ only in the order of their memberships, so this should print true.
    println("Handlers equal: ${first == second}")

    try {
        throw WidgetException.fileNotFound("manifest.json")
    } catch (e: DataAccessException) {
        println("WidgetException: code=${e.code}, message=${e.message}, parameters=${e.parameters}")
    }
}
