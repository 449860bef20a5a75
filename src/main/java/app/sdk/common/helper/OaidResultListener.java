package app.sdk.common.helper;

/**
 * Answer of a device id (OAID) lookup.
 */
public interface OaidResultListener {
  void onOAIDGetComplete(String oaid);

  void onOAIDGetError(Exception error);
}
