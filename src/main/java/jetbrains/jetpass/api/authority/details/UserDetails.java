/*
 * Declares an empty interface; implementing it requires no methods.
 */
package jetbrains.jetpass.api.authority.details;

public interface UserDetails {
}
