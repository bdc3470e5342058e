/*
 * Gives a project a string id that must never be null.
 */
package jetbrains.jetpass.api.security;

import org.jetbrains.annotations.NotNull;

public interface Project {

  @NotNull
  String getId();
}
