package jetbrains.jetpass.dao.api;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Checked failure of a data access call. The code identifies the failure; the parameters carry its
 * context so that it can be read without parsing the message.
 */
public class DataAccessException extends Exception {

  @Nullable
  private String code;
  @Nullable
  private Map<String, String> parameters;

  public DataAccessException(String message) {
    super(message);
  }

  public DataAccessException(String code, String message) {
    super(message);
    this.code = code;
  }

  public DataAccessException(String message, Throwable cause) {
    super(message, cause);
  }

  @Nullable
  public String getCode() {
    return code;
  }

  public void setCode(@Nullable String code) {
    this.code = code;
  }

  @Nullable
  public Map<String, String> getParameters() {
    return parameters;
  }

  public void setParameters(@Nullable Map<String, String> parameters) {
    this.parameters = parameters;
  }
}
