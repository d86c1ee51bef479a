/*
 * Carries a message string by passing it to the StringPayload constructor.
 */
package app.tango.core;

public final class SecureException extends StringPayload {
  public SecureException(String message) {
    super(message);
  }
}
