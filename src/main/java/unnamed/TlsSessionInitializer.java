/*
 * Chooses one of two TLS session setups by kind: 0 passes context and delegate to
 * ConscryptSupport.initialize, and any other value passes them to
 * H2TlsSupport.enforceRequirements. The initializer returned in either case is then run on the
 * endpoint and engine.
 */
package unnamed;

import javax.net.ssl.SSLEngine;

import org.apache.hc.core5.http2.ssl.ConscryptSupport;
import org.apache.hc.core5.http2.ssl.H2TlsSupport;
import org.apache.hc.core5.net.NamedEndpoint;
import org.apache.hc.core5.reactor.ssl.SSLSessionInitializer;

/**
 * Runs the Conscrypt (kind 0) or the HTTP/2 TLS session setup.
 */
public final class TlsSessionInitializer implements SSLSessionInitializer {
  public final int kind;

  public TlsSessionInitializer(int kind) {
    this.kind = kind;
  }

  @Override
  public final void initialize(NamedEndpoint endpoint, SSLEngine sslEngine)  {
    switch (kind) {
      case 0:
        ConscryptSupport.initialize(context, delegate).initialize(endpoint, sslEngine);
        break;
      default:
        H2TlsSupport.enforceRequirements(context, delegate).initialize(endpoint, sslEngine);
    }
  }

  /**
   * delegate and context are read on every initialize call and passed as given to the chosen
   * helper.
   */
  public SSLSessionInitializer delegate;

  public Object context;
}
