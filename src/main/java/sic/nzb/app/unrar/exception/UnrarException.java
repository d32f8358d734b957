/*
 * Unchecked exception with three constructors: no arguments, a message, or a message with a cause.
 * It adds no state of its own.
 */
package sic.nzb.app.unrar.exception;

public class UnrarException extends RuntimeException {

  public UnrarException() {
  }

  public UnrarException(String message) {
    super(message);
  }

  public UnrarException(String message, Throwable cause) {
    super(message, cause);
  }
}
