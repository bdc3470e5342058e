/*
 * Builds a comparable key from a user's group, team and project-role IDs, so users with the same
 * memberships get equal handlers. Every constructor ends in the primary one, which copies and
 * sorts each list. intern later swaps the stored strings for pooled instances in place. equals and
 * hashCode compare only array content, so interning does not change how handlers match.
 */
package jetbrains.jetpass.dao.api.permissionCache

import java.util.Objects

import jetbrains.jetpass.api.authority.User

class Handler(
    groups: List<String>,
    projectTeams: List<String>,
    projectRoles: List<Pair<String, String>>
) {
    // Stored sorted so that handlers with the same memberships compare equal
    private val groups: Array<String> = groups.toTypedArray().apply { sort() }
        .let { if (it.isEmpty()) emptyArray() else it }
    private val projectTeams: Array<String> = projectTeams.toTypedArray().apply { sort() }
        .let { if (it.isEmpty()) emptyArray() else it }
    /**
     * Sorted by project ID, then by role ID, so the order of the user's role list never affects
     * equality; two users holding the same pairs in different orders compare equal.
     */
    private val projectRoles: Array<Pair<String, String>> = projectRoles.toTypedArray()
        .apply { sortWith(compareBy({ it.first }, { it.second })) }
        .let { if (it.isEmpty()) emptyArray() else it }

    /**
     * Changes this handler's own arrays in place. The pooled strings equal the old ones, so
     * content equality and the content-based hash stay the same even after the handler is already
     * stored as a hash key.
     */
    fun intern(interners: PermissionCacheInterners) {
        for (i in groups.indices) {
            groups[i] = interners.group.intern(groups[i])
        }
        for (i in projectTeams.indices) {
            projectTeams[i] = interners.projectTeam.intern(projectTeams[i])
        }
        for (i in projectRoles.indices) {
            val (projectUUID, roleUUID) = projectRoles[i]
            projectRoles[i] = Pair(
                interners.project.intern(projectUUID),
                interners.role.intern(roleUUID)
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is Handler
                && groups contentEquals other.groups
                && projectTeams contentEquals other.projectTeams
                && projectRoles contentEquals other.projectRoles
    }

    override fun hashCode(): Int {
        return Objects.hash(groups.contentHashCode(), projectTeams.contentHashCode(), projectRoles.contentHashCode())
    }

    /**
     * Null membership collections on the user are treated as empty.
     */
    constructor(user: User) : this(
        (user.groups ?: emptyList()).map { it.id },
        (user.teams ?: emptyList()).map { it.id },
        (user.projectRoles ?: emptyList()).map { it.project.id to it.role.id }
    )

    constructor(user: User, interner: StringInterner) : this(
        (user.groups ?: emptyList()).map { interner.intern(it.id) },
        (user.teams ?: emptyList()).map { interner.intern(it.id) },
        (user.projectRoles ?: emptyList())
            .map { interner.intern(it.project.id) to interner.intern(it.role.id) }
    )
}
