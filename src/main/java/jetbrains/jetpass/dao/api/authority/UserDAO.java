/*
 * Declares data access for users, adding to the lookup by name, changes and authority holding it
 * inherits. It covers the guest user, per-module user details, invitations, merging of accounts,
 * contact verification, and the keys, licenses, tokens, scopes, favorite projects, agreement
 * consent, locale and personal data tied to a user. Items are mostly handled in add and remove
 * pairs that name the user and the item. All of them except getGuest, removeUserLocale,
 * getPersonalData and erasePersonalData declare DataAccessException.
 */
package jetbrains.jetpass.dao.api.authority;

import java.util.List;

import jetbrains.jetpass.api.authority.EndUserAgreementConsent;
import jetbrains.jetpass.api.authority.Profile;
import jetbrains.jetpass.api.authority.SshPublicKey;
import jetbrains.jetpass.api.authority.User;
import jetbrains.jetpass.api.authority.auth.ApprovedScope;
import jetbrains.jetpass.api.authority.auth.PermanentToken;
import jetbrains.jetpass.api.authority.auth.RefreshToken;
import jetbrains.jetpass.api.authority.details.UserDetails;
import jetbrains.jetpass.api.security.Project;
import jetbrains.jetpass.api.settings.LicenseSettings;
import jetbrains.jetpass.dao.api.DataAccessException;
import jetbrains.jetpass.dao.api.MutableDAO;
import jetbrains.jetpass.dao.api.NamedDAO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserDAO extends NamedDAO<User>, MutableDAO<User>, AuthorityHolderDAO<User> {

  User getGuest();

  UserDetails addUserDetails(String userId, UserDetails userDetails) throws DataAccessException;

  /**
   * Removal names the details by user id and module string, while addUserDetails takes the whole
   * details object and returns details.
   */
  void removeUserDetails(String userId, String module) throws DataAccessException;

  /**
   * This overload takes an email pattern and an optional full name, while the next one takes only
   * an email.
   */
  User invite(String emailPattern, @Nullable String fullName) throws DataAccessException;

  User invite(String email) throws DataAccessException;

  /**
   * Every new value may be null, and the result is one non-null User for the given users.
   */
  @NotNull
  User merge(@NotNull Iterable<User> users, @Nullable String newLogin, @Nullable String newEmail,
             @Nullable String newFullName, @Nullable String newPublicName, @Nullable Boolean newGravatarEnabled) throws DataAccessException;

  Profile verifyContact(String userId, Profile fields) throws DataAccessException;

  /**
   * SSH keys are addressed by login, not by user id, and removal needs only the key id.
   */
  SshPublicKey addSshPublicKey(String login, SshPublicKey publicKey) throws DataAccessException;

  void removeSshPublicKey(String login, String publicKeyId) throws DataAccessException;

  LicenseSettings addLicense(User user, LicenseSettings settings) throws DataAccessException;

  void removeLicense(User user, LicenseSettings settings) throws DataAccessException;

  void removeRefreshToken(@NotNull User user, @NotNull RefreshToken token) throws DataAccessException;

  void removeApprovedScope(@NotNull User user, @NotNull ApprovedScope scope) throws DataAccessException;

  @NotNull
  PermanentToken addPermanentToken(@NotNull User user, @NotNull PermanentToken token) throws DataAccessException;

  void removePermanentToken(@NotNull User user, @NotNull PermanentToken token) throws DataAccessException;

  Project addFavoriteProject(@NotNull User user, @NotNull Project project) throws DataAccessException;

  void removeFavoriteProject(@NotNull User user, @NotNull Project project) throws DataAccessException;

  /**
   * No user is passed, so the caller cannot name whose consent is recorded; the non-null consent
   * is returned.
   */
  @NotNull
  EndUserAgreementConsent acceptEndUserAgreement() throws DataAccessException;

  void revokeEndUserAgreementConsent() throws DataAccessException;

  void removeUserLocale(@NotNull User user);

  /**
   * Personal data comes back as a non-null list of string lists.
   */
  @NotNull
  List<List<String>> getPersonalData(@NotNull User user);

  @NotNull
  User erasePersonalData(@NotNull User user);
}
