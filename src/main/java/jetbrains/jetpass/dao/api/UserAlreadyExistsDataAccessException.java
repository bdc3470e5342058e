/*
 * Reports a duplicate user email as a data access error with code user_already_exists, a readable
 * message and the email under the "email" parameter.
 */
package jetbrains.jetpass.dao.api;

import java.util.HashMap;
import java.util.Map;

public class UserAlreadyExistsDataAccessException extends DataAccessException {
  public UserAlreadyExistsDataAccessException(String email) {
    super("user_already_exists", "User with email <" + email + "> already exists");
    Map<String, String> parameters = new HashMap<String, String>();
    parameters.put("email", email);
    setParameters(parameters);
  }
}
