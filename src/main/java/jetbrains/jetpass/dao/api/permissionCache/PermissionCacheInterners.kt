package jetbrains.jetpass.dao.api.permissionCache

/**
 * One interner for each kind of id that Handler.intern replaces.
 */
class PermissionCacheInterners {
    val group = StringInterner()
    val projectTeam = StringInterner()
    val project = StringInterner()
    val role = StringInterner()
}
