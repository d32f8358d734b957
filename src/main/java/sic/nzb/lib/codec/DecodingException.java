/*
 * Checked exception that keeps its text in its own public final field. getMessage returns that
 * field, not the superclass detail message.
 */
package sic.nzb.lib.codec;

public class DecodingException extends Exception {
  public final String message;

  public DecodingException(String message) {
    this.message = message;
  }

  @Override
  public final String getMessage() {
    return message;
  }
}
