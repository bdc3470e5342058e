/*
 * Checks Handler equality. Handlers built from the same groups, teams and project-role pairs are
 * equal, with equal hash codes, in any order, while a repeated id makes them differ. A handler
 * built from a User, with or without a StringInterner, equals one built from plain lists, null
 * memberships count as empty, and interning ids leaves equality intact.
 */
package jetbrains.jetpass.dao.api.permissionCache

import jetbrains.jetpass.api.authority.User
import jetbrains.jetpass.api.authority.UserGroup
import jetbrains.jetpass.api.security.Project
import jetbrains.jetpass.api.security.ProjectRole
import jetbrains.jetpass.api.security.ProjectTeam
import jetbrains.jetpass.api.security.Role
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test

class HandlerTest {

    /**
     * Builds a User stub straight from ids; a null list gives a null collection, which covers the
     * nullable getters. The one-method interfaces are created from lambdas by SAM conversion.
     */
    private fun user(groups: List<String>?, teams: List<String>?, roles: List<Pair<String, String>>?) = object : User {
        override fun getGroups() = groups?.map { UserGroup { it } }
        override fun getTeams() = teams?.map { ProjectTeam { it } }
        override fun getProjectRoles() = roles?.map { (project, role) ->
            object : ProjectRole {
                override fun getProject() = Project { project }
                override fun getRole() = Role { role }
            }
        }
    }

    /**
     * The reference handler that each test compares against.
     */
    private val handler = Handler(listOf("g1", "g2"), listOf("t1"), listOf("p1" to "r1", "p1" to "r2"))

    @Test
    fun sameMembershipsInAnotherOrderAreEqual() {
        val reordered = Handler(listOf("g2", "g1"), listOf("t1"), listOf("p1" to "r2", "p1" to "r1"))
        assertEquals(handler, reordered)
        assertEquals(handler.hashCode(), reordered.hashCode())
        // Duplicates are not merged: two g1 entries do not equal a single g1.
        assertNotEquals(Handler(listOf("g1", "g1"), emptyList(), emptyList()), Handler(listOf("g1"), emptyList(), emptyList()))
    }

    @Test
    fun builtFromUserMemberships() {
        val user = user(listOf("g2", "g1"), listOf("t1"), listOf("p1" to "r2", "p1" to "r1"))
        assertEquals(handler, Handler(user))
        assertEquals(handler, Handler(user, StringInterner()))
        // A user whose three getters all return null matches a handler with empty lists.
        assertEquals(Handler(emptyList(), emptyList(), emptyList()), Handler(user(null, null, null)))
    }

    @Test
    fun internKeepsHandlerEqual() {
        val interned = Handler(listOf("g2", "g1"), listOf("t1"), listOf("p1" to "r2", "p1" to "r1"))
        // The return value is ignored, so the assertions below check the same handler object after
        // intern has run.
        interned.intern(PermissionCacheInterners())
        assertEquals(handler, interned)
        assertEquals(handler.hashCode(), interned.hashCode())
    }
}
