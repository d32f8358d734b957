/*
 * Server certificate check with two steps. When the strictSSL preference is on, it first checks
 * the leaf certificate's validity dates and turns expiry or not-yet-valid failures into
 * descriptive SSL exceptions. It then runs the platform's default trust manager over the whole
 * chain in every case.
 */
package unnamed;

import android.util.Log;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import sic.nzb.lib.client.NzbLeechSSLException;

public final class StrictSslTrustManager implements X509TrustManager
{
    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    // The chain must lead to a certificate authority the platform trusts; strict SSL also reports
    // the leaf certificate's validity dates with their own messages.
    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            // The preference defaults to false, and a null or empty chain skips the date check and
            // goes straight to platform validation.
            if (this.settings.preferences.getBoolean("strictSSL", false) && chain != null && chain.length > 0) {
                // Index 0 is the server's own certificate; later certificates in the chain get no
                // date check at this step.
                X509Certificate x509Certificate = chain[0];
                Log.i(StrictSslTrustManager.class.getName(), "checking certificate, \nprincipal: " + x509Certificate.getIssuerX500Principal().toString() + "\nsubject" + x509Certificate.getSubjectDN());
                x509Certificate.checkValidity();
            }
        }
        catch (CertificateExpiredException cee) {
            throw new NzbLeechSSLException("Error: Server's SSL Certificate has expired.", cee);
        }
        catch (CertificateNotYetValidException cnyve) {
            throw new NzbLeechSSLException("Error: Server's SSL Certificate not yet valid.", cnyve);
        }
        // Reached whenever the date check passes or is skipped, so turning strictSSL off drops
        // only the date messages, not chain validation. A CertificateException from here passes to
        // the caller.
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    /** The platform's default trust manager, which checks the chain against its trusted roots. */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            // A new factory is built on every call; init with a null KeyStore loads the platform's
            // default trusted roots.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // The first X509TrustManager found is used; if none exists, the loop ends and the
            // exception below is thrown.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (java.security.GeneralSecurityException e) {
            // Algorithm or key store failures are wrapped so callers only ever see
            // CertificateException.
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager");
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    /**
     * Supplies the preferences holding the strictSSL flag; it must be set before
     * checkServerTrusted, which dereferences it.
     */
    public NntpDownloader settings;
}
