package jconnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jconnection.service.ConnectionDetails;
import jconnection.service.LayoutContext;
import jconnection.service.ServiceType;
import jconnection.service.TransferSocket;

import jutils.StringUtils;

import obtator.belvalio.Settings2;
import obtator.jclient.login.LoginInfo;
import obtator.jconnection.PeerAddress;

/**
 * Shared state of the farm service connections: the ccp address, which services may connect,
 * sockets kept for a later hand-off and the routing tables received. Stand-in for the ccp router:
 * no farm server exists, so messages sent through it are only logged.
 */
public class ConnectionControl {
    /**
     * Used both in the fallback setting text and as the port when the setting names no port.
     */
    private static final int DEFAULT_PORT = 4001;
    private final Map<LayoutContext, TransferSocket> transferSockets = new HashMap<LayoutContext, TransferSocket>();
    private final Map<String, List> routingTables = new HashMap<String, List>();
    private final LoginInfo loginInfo = new LoginInfo();
    private PeerAddress ccpAddress;

    /** The ccp end point; by default the Communication/Peer setting the login uses. */
    public synchronized PeerAddress ccpAddress() {
        if (ccpAddress == null) {
            // Read once and cached under the lock, so later changes to the setting are not seen. A
            // value of "farmhost" gives farmhost:4001. A non-numeric port throws
            // NumberFormatException out of this call and leaves ccpAddress null, so the next call
            // reads the setting again.
            ccpAddress = ConnectionDetails.parse(Settings2.readString("Communication", "Peer", "localhost:" + DEFAULT_PORT), DEFAULT_PORT).toPeerAddress();
        }
        return ccpAddress;
    }

    /** The login details the farm connections authenticate with. */
    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    /** Options of the farm authentication; none are set by this client. */
    public int getAuthOptions() {
        return 0;
    }

    /**
     * Every non-null service type counts as enabled.
     */
    public boolean isServiceEnabled(ServiceType serviceType) {
        return serviceType != null;
    }

    public boolean isNativeUpgradeEnabled(LayoutContext serviceInfo) {
        return true;
    }

    public boolean routesByServiceType() {
        return false;
    }

    /** Keeps a socket detached by stopKeepSocket until its service connects again. */
    public synchronized void storeTransferSocket(TransferSocket transferSocket) {
        // Keyed by end point, so a second socket for the same service replaces the first and the
        // first is closed. Storing the same socket again leaves it open.
        TransferSocket old = transferSockets.put(transferSocket.getEndpoint(), transferSocket);
        if (old != null && old != transferSocket) {
            old.close();
        }
    }

    /** Removes and returns the socket kept for the service, or null. */
    public synchronized TransferSocket takeTransferSocket(LayoutContext serviceInfo) {
        // Removal means a kept socket is handed out at most once. Its ping is stopped as it leaves
        // the store.
        TransferSocket transferSocket = transferSockets.remove(serviceInfo);
        if (transferSocket != null) {
            transferSocket.stopPing();
        }
        return transferSocket;
    }

    /**
     * The offered socket is taken over only when it went the same way (ccp or native), is still
     * open and, for native, reaches the same address.
     */
    public TransferSocket selectTransferSocket(TransferSocket offered, PeerAddress address, boolean viaCcp) {
        // The null checks come before isClosed so they cannot throw. The offered socket's
        // isForward must equal viaCcp.
        if (offered == null || offered.getSocket() == null || offered.getSocket().isClosed() || offered.isForward() != viaCcp) {
            return null;
        }
        // The address is compared only on the native path. A ccp socket is taken whatever its
        // session.
        if (!viaCcp && !offered.getSession().equals(address)) {
            return null;
        }
        return offered;
    }

    public void send(String message, ServiceType serviceType, LayoutContext serviceInfo) {
        StringUtils.info("No ccp route for " + serviceType + "/" + serviceInfo + ", message dropped");
    }

    public synchronized void updateRoutingTable(List entries, ServiceType serviceType, LayoutContext serviceInfo) {
        // The entries are copied, so later changes to the caller's list do not reach the table. A
        // newer table for the same type and info replaces the older one. Null entries throw.
        routingTables.put(serviceType + "/" + serviceInfo, new ArrayList(entries));
    }
}
