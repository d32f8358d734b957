/*
 * Unchecked exception, extended by NzbLeechSSLException, built empty, with a message, or with a
 * message and cause.
 */
package sic.nzb.lib.client;

public class NzbLeechException extends RuntimeException {

  public NzbLeechException() {
  }

  public NzbLeechException(String message) {
    super(message);
  }

  public NzbLeechException(String message, Throwable cause) {
    super(message, cause);
  }

}
