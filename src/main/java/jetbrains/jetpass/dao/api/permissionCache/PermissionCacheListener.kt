package jetbrains.jetpass.dao.api.permissionCache

/**
 * Registered through PermissionCache.addListener; the server that implements PermissionCache
 * implements it.
 */
interface PermissionCacheListener
