/*
 * Builds a TLS socket factory whose trust decisions come from a key store that holds only the
 * given certificates.
 */
package com.drarolia.driver.framework.securty;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * 信任指定证书的SSLSocketFactory
 */
public class TrustSSLSocketFactory {

    /**
     * 没有证书时返回null，使用系统默认配置
     */
    public static SSLSocketFactory initSSL(InputStream... certificates) {
        if (certificates == null || certificates.length == 0) {
            return null;
        }
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store, so no system certificates are included.
            keyStore.load(null);
            for (int i = 0; i < certificates.length; i++) {
                // Each certificate gets its own alias (cert0, cert1, …) so none overwrites
                // another, and its stream is closed once it has been parsed.
                keyStore.setCertificateEntry("cert" + i, factory.generateCertificate(certificates[i]));
                certificates[i].close();
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
