/*
 * Declares a generic interface over T that has no members.
 */
package jetbrains.jetpass.dao.api;

public interface NamedDAO<T> {
}
