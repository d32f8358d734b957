/*
 * Subtype of NzbLeechException, built either empty or from a message and a cause.
 */
package sic.nzb.lib.client;

public class NzbLeechSSLException extends NzbLeechException {

  public NzbLeechSSLException() {
  }

  public NzbLeechSSLException(String message, Throwable cause) {
    super(message, cause);
  }

}
