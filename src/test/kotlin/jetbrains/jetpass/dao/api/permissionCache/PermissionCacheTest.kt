/*
 * Checks that the one-argument lookups user, group, team and service, which RecordingCache does
 * not override, call the two-argument forms with false. The stub logs each two-argument call, and
 * the test compares that log with the expected kinds, ids and flags in call order.
 */
package jetbrains.jetpass.dao.api.permissionCache

import jetbrains.jetpass.api.security.Permission
import jetbrains.jetpass.api.security.Project
import jetbrains.jetpass.api.security.Resource
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PermissionCacheTest {

    /** Stands in for the server's implementation: records each two-argument lookup. */
    private class RecordingCache : PermissionCache {
        /**
         * Each entry records the lookup kind, the id passed and the boolean flag, in call order.
         */
        val lookups = mutableListOf<Triple<String, String, Boolean>>()
        private fun record(kind: String, uuid: String, flag: Boolean): PermissionQuery {
            lookups += Triple(kind, uuid, flag)
            return object : PermissionQuery {}
        }

        override val version = 0L
        override fun user(userUUID: String, acceptDirty: Boolean) = record("user", userUUID, acceptDirty)
        override fun group(userGroupUUID: String, acceptDirty: Boolean) = record("group", userGroupUUID, acceptDirty)
        override fun team(teamUUID: String, acceptDirty: Boolean) = record("team", teamUUID, acceptDirty)
        override fun service(serviceUUID: String, dirty: Boolean) = record("service", serviceUUID, dirty)
        /**
         * The permission checks and the lifecycle methods do nothing, since only the lookups are
         * under test.
         */
        override fun hasPermission(query: PermissionQuery, permission: Permission?, project: Project?) = false
        override fun hasPermission(query: PermissionQuery, permission: Permission?, resource: Resource?) = false
        override fun init() {}
        override fun setDirty() {}
        override fun addListener(listener: PermissionCacheListener) {}
        override fun invalidateUserHandle(userUUID: String) {}
    }

    @Test
    fun oneArgumentLookupsPassFalse() {
        val cache = RecordingCache()
        cache.user("u")
        cache.group("g")
        cache.team("t")
        cache.service("s")
        // Expects exactly four entries, one for each call, in the order of the calls, each with
        // false.
        assertEquals(
            listOf(Triple("user", "u", false), Triple("group", "g", false), Triple("team", "t", false), Triple("service", "s", false)),
            cache.lookups
        )
    }
}
