/*
 * Turns certificate and host-name checking for HttpsURLConnection on and off for the whole process
 * by replacing its static default verifier and socket factory. The two static factories build a
 * HostnameVerifier that accepts every host and a socket factory whose trust manager only logs
 * server certificates. enableIgnoreSSLCertificate installs both and remembers the prior verifier;
 * disableIgnoreSSLCertificate restores that verifier and rebuilds a factory from the system trust
 * store. The on/off flag lives on the instance while the effect is global, so toggling should go
 * through the single instance from getInstance.
 */
package tv.belsario.utils.Async;

import android.annotation.SuppressLint;


import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import tv.belsario.utils.Logger;

public class AsyncSSLManager {

    private static final String LOG_TAG = AsyncSSLManager.class.getSimpleName();

    private static AsyncSSLManager sInstance;
    public static AsyncSSLManager getInstance() {
        if (sInstance == null) {
            sInstance = new AsyncSSLManager();
        }
        return sInstance;
    }

    @SuppressLint("BadHostnameVerifier")
    public static HostnameVerifier getHostnameVerifierForIgnoringSSLCertificate(){
        // Returns true for every host name and logs each name it is asked about.
        HostnameVerifier allHostsValid = new HostnameVerifier(){
            public boolean verify(String s, SSLSession sslSession){
                Logger.d(LOG_TAG, "String = " + s);
                return true;
            }
        };

        return allHostsValid;
    }

    @SuppressLint("TrustAllX509TrustManager")
    public static SSLSocketFactory getSocketFactoryForIgnoringSSLCertificate() {
        try {
            TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }

                @Override
                public void checkServerTrusted(X509Certificate[] certs, String authType) {
                    // This never throws, so every chain is accepted; it only logs each
                    // certificate.
                    for (X509Certificate cert :
                            certs) {
                        Logger.v("AsyncSSLManager", "Certificate = " + cert.toString());
                    }
                }

                @Override
                public void checkClientTrusted(X509Certificate[] certs, String authType) {
                }
            }};

            // Any failure while building the context falls through to the catch, and the method
            // then returns null instead of throwing.
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new java.security.SecureRandom());
            return sslContext.getSocketFactory();
        } catch(Exception ex) {
            return null;
        }
    }

    private boolean isCertCheckingEnabled = true;
    private HostnameVerifier origHostnameVerifier;

    public void enableIgnoreSSLCertificate() {
        synchronized (this) {
            // Only the first call while checking is on saves and swaps the defaults. Repeat calls
            // do nothing, so the saved verifier is never overwritten with the accept-all one.
            if (isCertCheckingEnabled) {
                origHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
                HttpsURLConnection.setDefaultHostnameVerifier(getHostnameVerifierForIgnoringSSLCertificate());
                HttpsURLConnection.setDefaultSSLSocketFactory(getSocketFactoryForIgnoringSSLCertificate());
                isCertCheckingEnabled = false;
            }
        }
    }

    @SuppressLint("TrulyRandom")
    public void disableIgnoreSSLCertificate() {
        synchronized (this) {
            if (!isCertCheckingEnabled) {
                // Without a saved verifier nothing is restored and the flag stays false.
                if (origHostnameVerifier != null) {
                    HttpsURLConnection.setDefaultHostnameVerifier(origHostnameVerifier);
                    try {
                        // Passing a null KeyStore makes the factory load the platform's default
                        // trusted certificates.
                        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                        tmf.init((KeyStore) null);
                        TrustManager[] systemTrustManagers = tmf.getTrustManagers();
                        SSLContext context = SSLContext.getInstance("SSL");
                        context.init(null, systemTrustManagers, new java.security.SecureRandom());
                        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
                        // The flag is set only after the new factory is installed. If building the
                        // factory throws, the flag stays false so a later call tries again,
                        // although the verifier was already restored above.
                        isCertCheckingEnabled = true;
                    } catch(Exception ex) {

                    }
                }
            }
        }
    }

}
