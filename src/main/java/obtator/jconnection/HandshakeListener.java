package obtator.jconnection;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLPeerUnverifiedException;

import obtator.jutils.Log;

/**
 * Keeps the server certificate of a finished TLS handshake on the connection.
 */
class HandshakeListener implements HandshakeCompletedListener {
    private final Connection connection;

    HandshakeListener(Connection connection) {
        this.connection = connection;
    }

    @Override
    public void handshakeCompleted(HandshakeCompletedEvent event) {
        try {
            Certificate[] chain = event.getPeerCertificates();
            // Only the first entry, the server's own certificate, is kept. Entries of other types
            // are skipped.
            if (chain.length > 0 && chain[0] instanceof X509Certificate) {
                connection.setServerCertificate((X509Certificate) chain[0]);
            }
            Log.logInfo("TLS handshake done with " + connection.getAddress() + " using " + event.getCipherSuite());
        } catch (SSLPeerUnverifiedException e) {
            Log.logWarning("Peer of " + connection.getAddress() + " not verified");
        }
    }
}
