package jetbrains.jetpass.api.security;

import org.jetbrains.annotations.NotNull;

/**
 * A role that a user holds in one project.
 */
public interface ProjectRole {

  @NotNull
  Project getProject();

  @NotNull
  Role getRole();
}
