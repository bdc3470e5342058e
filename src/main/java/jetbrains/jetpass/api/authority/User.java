package jetbrains.jetpass.api.authority;

import java.util.List;

import jetbrains.jetpass.api.security.ProjectRole;
import jetbrains.jetpass.api.security.ProjectTeam;

import org.jetbrains.annotations.Nullable;

/**
 * Each membership collection may be null when the user holds none.
 */
public interface User {

  @Nullable
  List<UserGroup> getGroups();

  @Nullable
  List<ProjectTeam> getTeams();

  @Nullable
  List<ProjectRole> getProjectRoles();
}
