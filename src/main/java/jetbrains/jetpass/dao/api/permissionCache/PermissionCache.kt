/*
 * Declares a cache that answers permission checks in two steps: a caller first gets a
 * PermissionQuery for a user, group, team or service, then passes it to hasPermission with a
 * project or a resource. Each one-argument lookup forwards to its two-argument form with false as
 * the second argument.
 */
package jetbrains.jetpass.dao.api.permissionCache

import jetbrains.jetpass.api.security.Permission
import jetbrains.jetpass.api.security.Project
import jetbrains.jetpass.api.security.Resource

interface PermissionCache {
    val version: Long

    fun user(userUUID: String): PermissionQuery = user(userUUID, false)

    fun user(userUUID: String, acceptDirty: Boolean): PermissionQuery

    fun group(userGroupUUID: String): PermissionQuery = group(userGroupUUID, false)

    fun group(userGroupUUID: String, acceptDirty: Boolean): PermissionQuery

    fun team(teamUUID: String): PermissionQuery = team(teamUUID, false)

    fun team(teamUUID: String, acceptDirty: Boolean): PermissionQuery

    fun service(serviceUUID: String): PermissionQuery = service(serviceUUID, false)

    fun service(serviceUUID: String, dirty: Boolean): PermissionQuery

    /**
     * The permission and project parameters are declared nullable.
     */
    fun hasPermission(query: PermissionQuery, permission: Permission?, project: Project?): Boolean

    fun hasPermission(query: PermissionQuery, permission: Permission?, resource: Resource?): Boolean

    fun init()

    fun setDirty()

    fun addListener(listener: PermissionCacheListener)

    fun invalidateUserHandle(userUUID: String)
}
