/*
 * Declares access to the settings store. One getter exists per settings group, beside operations
 * that test email and Jabber delivery, list available locales, run a backup and read update
 * status. It also manages license auto-join groups, resets settings by name and sends SMTP
 * messages.
 */
package jetbrains.jetpass.dao.api.settings;

import jetbrains.jetpass.api.authority.UserGroup;
import jetbrains.jetpass.api.settings.BackupSettings;
import jetbrains.jetpass.api.settings.ClientCertAuthSettings;
import jetbrains.jetpass.api.settings.ImportSettings;
import jetbrains.jetpass.api.settings.InternalSettings;
import jetbrains.jetpass.api.settings.JabberSettings;
import jetbrains.jetpass.api.settings.LicenseSettings;
import jetbrains.jetpass.api.settings.Locale;
import jetbrains.jetpass.api.settings.PublicSettings;
import jetbrains.jetpass.api.settings.SMTPMessage;
import jetbrains.jetpass.api.settings.SMTPSettings;
import jetbrains.jetpass.api.settings.Settings;
import jetbrains.jetpass.api.settings.ThrottlingSettings;
import jetbrains.jetpass.api.settings.UpdateStatus;
import jetbrains.jetpass.dao.api.DAO;
import jetbrains.jetpass.dao.api.MutableDAO;

import org.jetbrains.annotations.NotNull;

/**
 * Settings come from both MutableDAO and DAO.
 */
public interface SettingsDAO extends MutableDAO<Settings>, DAO<Settings> {

  LicenseSettings getLicenseSettings();

  PublicSettings getPublicSettings();

  InternalSettings getInternalSettings();

  SMTPSettings getSMTPSettings();

  JabberSettings getJabberSettings();

  BackupSettings getBackupSettings();

  ImportSettings getImportSettings();

  ThrottlingSettings getThrottlingSettings();

  ClientCertAuthSettings getClientCertAuthSettings();

  void testEmail(String recipient);

  void testJabber(String username);

  Iterable<? extends Locale> getAvailableLocales();

  /**
   * The backup takes a base URL and returns its status.
   */
  BackupSettings.Status backup(String baseUrl);

  UpdateStatus getUpdateStatus();

  /**
   * Adding returns the group, while the removals return nothing.
   */
  UserGroup addAutoJoinGroup(LicenseSettings license, UserGroup group);

  void removeAutoJoinGroup(LicenseSettings license, UserGroup group);

  /**
   * This overload adds an invert flag to the two-argument removal.
   */
  void removeAutoJoinGroup(LicenseSettings license, UserGroup group, boolean invert);

  /**
   * Reset selects settings by name and returns the Settings object.
   */
  Settings reset(String name);

  /**
   * The request must be non-null, and the caller chooses the async flag.
   */
  void sendSMTPMessage(@NotNull SMTPMessage request, boolean async);
}
