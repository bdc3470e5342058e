/*
 * Declares an empty interface that holds an empty nested Status interface.
 */
package jetbrains.jetpass.api.settings;

public interface BackupSettings {

  interface Status {
  }
}
