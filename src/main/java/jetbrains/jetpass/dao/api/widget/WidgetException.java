package jetbrains.jetpass.dao.api.widget;

import java.util.LinkedHashMap;
import java.util.Map;

import jetbrains.jetpass.dao.api.DataAccessException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Intended to make a transfer of code and context parameters.
 */
public class WidgetException extends DataAccessException {

  /** Error code Upload a widget if a metadata field is empty */
  public static final String METADATA_EMPTY_FIELD_CODE = "widget-metadata-empty-field";
  /** Error code Upload a widget if a required file is not found */
  public static final String FILE_NOT_FOUND_CODE = "widget-file-not-found";
  /** Error code Upload a widget if manifest is not located in the root of the package */
  public static final String UNEXPECTED_MANIFEST_LOCATION_CODE = "widget-manifest-not-at-root";
  /** Error code Upload a widget if package has wrong zip structure */
  public static final String ARCHIVE_MALFORMED_CODE = "widget-archive-malformed";
  /** Error code Update a widget if the old and the new key do not match */
  public static final String KEY_DOES_NOT_MATCH_CODE = "widget-key-does-not-match";
  /** Error code Upload a widget if manifest is formatted incorrectly */
  public static final String METADATA_MALFORMED_CODE = "widget-metadata-malformed";
  /** Error code Upload or update a widget failed due to download error */
  public static final String DOWNLOAD_FAILED_CODE = "widget-download-failed";
  /** Error code Upload a widget if the capabilities attribute is formatted incorrectly */
  public static final String CAPABILITIES_WRONG_FORMAT_CODE = "widget-metadata-capabilities-wrong-format";
  /** Error code Upload or update a widget if the widget list cannot be retrieved from the repository */
  public static final String REPOSITORY_FAILURE_CODE = "widget-repository-failure";
  /** Error code Upload or update a widget if the repository reports an error */
  public static final String REPOSITORY_ERROR_CODE = "widget-repository-error";
  /** Error code Upload or update a widget if a file extracted from the archive exceeds maximum file size */
  public static final String FILE_SIZE_EXCEEDED_CODE = "widget-file-size-exceeded";
  /** Error code Upload or update a widget if the archive with widget content exceeds maximum size */
  public static final String ARCHIVE_SIZE_EXCEEDED_CODE = "widget-archive-size-exceeded";
  /** Error code Upload or update a widget if the archive with widget content contains more files than allowed */
  public static final String ARCHIVE_TOO_MANY_ENTRIES_CODE = "widget-archive-too-many-entries";

  /**
   * The constructors are private, so every instance comes from a factory that pairs a code with
   * its message and parameters. Parameters may be null, as in keyDoesNotMatch and downloadFailed.
   */
  private WidgetException(@NotNull String code,
                          @NotNull String message,
                          @Nullable Map<String, String> parameters) {
    super(message);
    // The code is set after super because the superclass constructor takes only the message.
    setCode(code);
    setParameters(parameters);
  }

  private WidgetException(@NotNull String code,
                          @NotNull String message,
                          @Nullable Map<String, String> parameters,
                          @NotNull Throwable cause) {
    super(message, cause);
    setCode(code);
    setParameters(parameters);
  }

  @NotNull
  public static WidgetException emptyMetadataFieldException(@NotNull String metadataFileName,
                                                            @NotNull String fieldName) {
    // LinkedHashMap keeps the parameters in insertion order (file, then field). Its initial
    // capacity equals the number of entries.
    Map<String, String> parameters = new LinkedHashMap<String, String>(2);
    parameters.put("file", metadataFileName);
    parameters.put("field", fieldName);
    return new WidgetException(
      METADATA_EMPTY_FIELD_CODE,
      "The " + fieldName + " field in the " + metadataFileName + " is empty",
      parameters
    );
  }

  @NotNull
  public static WidgetException fileNotFound(@NotNull String fileName) {
    Map<String, String> parameters = new LinkedHashMap<String, String>(1);
    parameters.put("file", fileName);
    return new WidgetException(
      FILE_NOT_FOUND_CODE,
      "The archive package does not contain the required " + fileName + " file",
      parameters
    );
  }

  @NotNull
  public static WidgetException manifestNotAtRoot(@NotNull String directory) {
    Map<String, String> parameters = new LinkedHashMap<String, String>(1);
    parameters.put("directory", directory);
    return new WidgetException(
      UNEXPECTED_MANIFEST_LOCATION_CODE,
      "The manifest.json file that was found in the " + directory + " folder must be stored in the top-most directory of the archive package",
      parameters
    );
  }

  /**
   * Sizes are in bytes. For example, file "index.js" with max 1024 and actual 2048 reads "(2048B)
   * exceeds the maximum allowed value (1024B)".
   */
  @NotNull
  public static WidgetException fileSizeExceeded(@NotNull String fileName,
                                                 long maxAllowedSize,
                                                 long actualSize) {
    Map<String, String> parameters = new LinkedHashMap<String, String>(3);
    parameters.put("file", fileName);
    // Sizes are stored as strings because parameter values are strings.
    parameters.put("actualSize", String.valueOf(actualSize));
    parameters.put("maxAllowedSize", String.valueOf(maxAllowedSize));
    return new WidgetException(
      FILE_SIZE_EXCEEDED_CODE,
      "The uncompressed size of the " + fileName + " file in the archive package (" + actualSize + "B) exceeds the maximum allowed value (" + maxAllowedSize + "B)",
      parameters
    );
  }

  @NotNull
  public static WidgetException archiveIsMalformed(@NotNull Throwable cause) {
    Map<String, String> parameters = new LinkedHashMap<String, String>(1);
    // If the cause has no message, this parameter is null and the text below ends in "null".
    parameters.put("cause", cause.getMessage());
    return new WidgetException(
      ARCHIVE_MALFORMED_CODE,
      "The archive package is formatted incorrectly: " + cause.getMessage(),
      parameters,
      cause
    );
  }

  /**
   * Carries no parameters, so null is passed.
   */
  @NotNull
  public static WidgetException keyDoesNotMatch() {
    return new WidgetException(
      KEY_DOES_NOT_MATCH_CODE,
      "The key does not match the key from the previous version",
      null
    );
  }

  @NotNull
  public static WidgetException metadataIsMalformed(@NotNull Throwable cause) {
    Map<String, String> parameters = new LinkedHashMap<String, String>(1);
    parameters.put("cause", cause.getMessage());
    return new WidgetException(
      METADATA_MALFORMED_CODE,
      "The manifest.json file is formatted incorrectly: " + cause.getMessage(),
      parameters,
      cause
    );
  }

  @NotNull
  public static WidgetException downloadFailed() {
    return new WidgetException(
      DOWNLOAD_FAILED_CODE,
      "Widget download failed",
      null
    );
  }

  /**
   * The cause is kept for the stack trace, but its message is not exposed as a parameter.
   */
  @NotNull
  public static WidgetException capabilitiesWrongFormat(@NotNull Throwable cause) {
    return new WidgetException(
      CAPABILITIES_WRONG_FORMAT_CODE,
      "The capabilities attribute in the manifest.json file is formatted incorrectly",
      null,
      cause
    );
  }

  /**
   * The cause message goes only into the parameters. The human-readable text stays fixed.
   */
  @NotNull
  public static WidgetException repositoryFailed(@NotNull Exception cause) {
    Map<String, String> parameters = new LinkedHashMap<String, String>(1);
    parameters.put("cause", cause.getMessage());
    return new WidgetException(
      REPOSITORY_FAILURE_CODE,
      "Failed to retrieve widget list from repository",
      parameters,
      cause
    );
  }

  /**
   * The repository message appears twice: as the "reason" parameter and appended to the text.
   */
  @NotNull
  public static WidgetException repositoryError(@NotNull String message) {
    Map<String, String> parameters = new LinkedHashMap<String, String>(1);
    parameters.put("reason", message);
    return new WidgetException(
            REPOSITORY_ERROR_CODE,
            "Cannot retrieve widgets from repository. " + message,
            parameters
    );
  }

  /**
   * Here the limit is in Mb, unlike the byte sizes in fileSizeExceeded. For example, 10 gives "The
   * maximum archive size is 10 Mb".
   */
  @NotNull
  public static WidgetException archiveSizeExceeded(@NotNull Long maxSize) {
    Map<String, String> parameters = new LinkedHashMap<String, String>(1);
    parameters.put("maxSize", maxSize.toString());
    return new WidgetException(
            ARCHIVE_SIZE_EXCEEDED_CODE,
            "The widget archive is too large. The maximum archive size is " + maxSize + " Mb",
            parameters
    );
  }

  /**
   * This reuses FILE_SIZE_EXCEEDED_CODE but with different parameter keys ("fileName", "maxSize"
   * instead of "file", "actualSize", "maxAllowedSize") and Mb units. Consumers of that code must
   * handle both shapes.
   */
  @NotNull
  public static WidgetException archiveContentSizeExceeded(@NotNull String fileName,
                                                           @NotNull Long maxSize) {
    Map<String, String> parameters = new LinkedHashMap<String, String>(2);
    parameters.put("fileName", fileName);
    parameters.put("maxSize", maxSize.toString());
    return new WidgetException(
            FILE_SIZE_EXCEEDED_CODE,
            "The " + fileName + " file in the widget archive is too large. The maximum file size is " + maxSize + " Mb",
            parameters
    );
  }

  /**
   * For example, 100 gives "The maximum number of files is 100". maxNumber must not be null
   * because toString is called on it.
   */
  @NotNull
  public static WidgetException archiveFileNumberExceeded(@NotNull Integer maxNumber) {
    Map<String, String> parameters = new LinkedHashMap<String, String>(1);
    parameters.put("maxNumber", maxNumber.toString());
    return new WidgetException(
            ARCHIVE_TOO_MANY_ENTRIES_CODE,
            "The widget archive contains too many files. The maximum number of files is " + maxNumber,
            parameters
    );
  }
}
