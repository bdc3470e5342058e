package jetbrains.jetpass.dao.api.permissionCache

import java.util.concurrent.ConcurrentHashMap

/**
 * Gives back one shared instance for each distinct string, so equal strings held by many handlers
 * become the same object.
 */
class StringInterner {
    private val instances = ConcurrentHashMap<String, String>()

    fun intern(value: String): String = instances.putIfAbsent(value, value) ?: value
}
