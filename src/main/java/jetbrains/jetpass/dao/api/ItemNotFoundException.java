/*
 * Signals a missing data item, carrying either a ready message or one built from the item's type
 * and id.
 */
package jetbrains.jetpass.dao.api;

public class ItemNotFoundException extends DataAccessException {

  public static final String MESSAGE_PATTERN = "Item of type %s with id [%s] is not found";

  public ItemNotFoundException(String message) {
    super(message);
  }

  public ItemNotFoundException(String type, String id) {
    // For example, type User and id 42 give the message "Item of type User with id [42] is not
    // found".
    this(String.format(MESSAGE_PATTERN, type, id));
  }
}
