/*
 * Declares an empty interface; implementing it requires no methods.
 */
package jetbrains.jetpass.api.authority.auth;

public interface ApprovedScope {
}
