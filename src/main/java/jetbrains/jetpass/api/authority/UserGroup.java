/*
 * Gives a user group a string id that must never be null.
 */
package jetbrains.jetpass.api.authority;

import org.jetbrains.annotations.NotNull;

public interface UserGroup {

  @NotNull
  String getId();
}
