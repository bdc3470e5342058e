package jetbrains.jetpass.dao.api.authority;

import java.util.List;

import jetbrains.jetpass.api.authority.User;
import jetbrains.jetpass.api.authority.UserGroup;
import jetbrains.jetpass.api.authority.details.UserDetails;
import jetbrains.jetpass.api.authority.module.AuthModule;
import jetbrains.jetpass.api.authority.module.Credentials;
import jetbrains.jetpass.api.authority.module.PasswordStrength;
import jetbrains.jetpass.dao.api.DataAccessException;
import jetbrains.jetpass.dao.api.MutableDAO;
import jetbrains.jetpass.dao.api.NamedDAO;
import jetbrains.jetpass.sequence.Sequence;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Authentication modules are mutable and can also be looked up by name through NamedDAO.
 */
public interface AuthModuleDAO extends MutableDAO<AuthModule>, NamedDAO<AuthModule> {

  AuthModule getByUrl(String url);

  /**
   * Looks modules up by class id rather than by name, so it can return several matches.
   */
  Sequence<AuthModule> getByType(String classId);

  /**
   * Marks the user group as an auto-join group of the authentication module.
   */
  void addAutoJoinGroup(AuthModule module, UserGroup group) throws DataAccessException;

  /**
   * Removes the user group from the auto-join groups of the authentication module.
   */
  void removeAutoJoinGroup(AuthModule module, UserGroup group) throws DataAccessException;

  /**
   * Resolve login and password with authentication module.
   *
   * @param login the login
   * @param password the password
   * @return resolution details
   */
  UserDetails resolve(AuthModule module, String login, String password) throws DataAccessException;

  /**
   * The login overloads are deprecated and new callers should not use them. resolve checks a login
   * and password against one given module instead.
   */
  @Deprecated
  @NotNull
  User login(@NotNull String login, @NotNull String password) throws DataAccessException;

  @Deprecated
  @NotNull
  User login(@NotNull String login, @NotNull String password, @Nullable String token) throws DataAccessException;

  @Deprecated
  @NotNull
  UserDetails login(@NotNull Credentials credentials) throws DataAccessException;

  /**
   * Unlike most methods here, this declares no checked exception. The user may be null, but the
   * profile list may not.
   */
  @NotNull
  PasswordStrength estimatePassword(@NotNull String password, @Nullable User user, @NotNull List<String> profile);
}
