/*
 * Declares an empty interface; implementing it requires no methods.
 */
package jetbrains.jetpass.api.dashboard;

public interface Dashboard {
}
