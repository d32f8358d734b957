/*
 * Narrower NNTPConnectionException subtype built only from a message, so callers can catch it
 * separately.
 */
package sic.nzb.lib.client;

public class NoServersException extends NNTPConnectionException {
  public NoServersException(String message) {
    super(message);
  }
}
