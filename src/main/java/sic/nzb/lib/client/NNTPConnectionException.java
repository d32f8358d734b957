/*
 * An IOException for a failed news server connection. It holds either a plain message, or the
 * server's reply text, its numeric reply code and extra details.
 */
package sic.nzb.lib.client;

/**
 * A failed connection to a news server: the server's reply and reply code, when it answered,
 * and details of the failure.
 */
public class NNTPConnectionException extends java.io.IOException {
  public String serverReply;
  public int replyCode;
  public String details;

  /**
   * With this constructor serverReply and details stay null and replyCode stays 0.
   */
  public NNTPConnectionException(String message) {
    super(message);
  }

  public NNTPConnectionException(String serverReply, int replyCode, String details) {
    // The reply text also becomes the exception's getMessage().
    super(serverReply);
    this.serverReply = serverReply;
    this.replyCode = replyCode;
    this.details = details;
  }
}
