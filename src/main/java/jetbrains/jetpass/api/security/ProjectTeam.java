/*
 * Gives a project team a string id that must never be null.
 */
package jetbrains.jetpass.api.security;

import org.jetbrains.annotations.NotNull;

public interface ProjectTeam {

  @NotNull
  String getId();
}
