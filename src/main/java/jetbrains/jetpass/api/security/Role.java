/*
 * Gives a role a string id that must never be null.
 */
package jetbrains.jetpass.api.security;

import org.jetbrains.annotations.NotNull;

public interface Role {

  @NotNull
  String getId();
}
