package jauthentication;

import jconnection.service.LayoutContext;
import jconnection.service.ServiceType;

import jutils.StringUtils;

import obtator.jclient.login.LoginInfo;

/**
 * Authenticates one farm connection. Stand-in for the farm sign-in: no farm server exists, so it
 * only logs the authentication messages it sees.
 */
public class AuthManager implements Authenticator {
    private final LayoutContext serviceInfo;
    private final ServiceType serviceType;
    private final int clientId;

    /**
     * The service, type and client id are kept to label the debug log lines.
     */
    public AuthManager(LoginInfo loginInfo, LayoutContext serviceInfo, ServiceType serviceType, int clientId, int authOptions, String token) {
        this.serviceInfo = serviceInfo;
        this.serviceType = serviceType;
        this.clientId = clientId;
    }

    /** An authentication payload read from the farm. */
    public void onAuthMessage(int length, byte[] payload) {
        // Only the length is logged, never the payload bytes.
        StringUtils.debug("Farm auth message for " + serviceInfo + "/" + serviceType + ", " + length + " bytes");
    }

    public void onAuthData(int length, byte[] payload) {
        // Data and messages are handled the same way.
        onAuthMessage(length, payload);
    }

    /** A simple authentication message handed on from the login connection. */
    public void forwardSimpleAuth(AuthMessage authMessage) {
        StringUtils.debug("Simple auth for " + serviceInfo + "/" + serviceType + " client " + clientId);
    }
}
