package unnamed;

import android.util.Log;

import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import sic.nzb.lib.client.NzbLeechSSLException;

public final class StrictSslTrustManager implements X509TrustManager
{
    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    // Only the leaf certificate's validity dates are checked, and only when strict SSL is enabled.
    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) {
        try {
            if (this.settings.preferences.getBoolean("strictSSL", false) && chain != null && chain.length > 0 && chain.length > 0) {
                X509Certificate x509Certificate = chain[0];
                Log.i((String)StrictSslTrustManager.class.getName(), (String)("checking certificate, \nprincipal: " + x509Certificate.getIssuerX500Principal().toString() + "\nsubject" + x509Certificate.getSubjectDN()));
                x509Certificate.checkValidity();
            }
            return;
        }
        catch (CertificateExpiredException cee) {
            throw new NzbLeechSSLException("Error: Server's SSL Certificate has expired.", cee);
        }
        catch (CertificateNotYetValidException cnyve) {
            throw new NzbLeechSSLException("Error: Server's SSL Certificate not yet valid.", cnyve);
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    public NntpDownloader settings;
}
