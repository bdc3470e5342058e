package jetbrains.jetpass.dao.api.permissionCache

/**
 * A lookup that PermissionCache hands out for one user, group, team or service; the server that
 * implements PermissionCache implements it.
 */
interface PermissionQuery
