package trader.common.factory;

import jconnection.service.ConnectionDetails;
import jconnection.service.ServiceType;
import jutils.StringUtils;
import obtator.jconnection.DisconnectReason;

/**
 * Handles the loss of one service connection on the AWT thread: it is logged, and when no
 * reconnect follows, the windows are told of the disconnect.
 */
class ServiceDisconnectTask implements Runnable {
    private final ApplicationFactory factory;
    private final ConnectionDetails connectionDetails;
    private final ServiceType serviceType;
    private final boolean reconnecting;
    private final DisconnectReason reason;

    ServiceDisconnectTask(ApplicationFactory factory, ConnectionDetails connectionDetails, ServiceType serviceType,
            boolean reconnecting, DisconnectReason reason) {
        this.factory = factory;
        this.connectionDetails = connectionDetails;
        this.serviceType = serviceType;
        this.reconnecting = reconnecting;
        this.reason = reason;
    }

    @Override
    public void run() {
        // Every loss is logged, including losses that a reconnect will follow, with the service
        // type, the details and the reason.
        StringUtils.log("Service disconnected: " + serviceType + " " + connectionDetails + " reason=" + reason
                + (reconnecting ? ", reconnecting" : ""));
        // The windows are told only when no reconnect is under way. A loss followed by a reconnect
        // is only logged.
        if (!reconnecting) {
            factory.notifyWindows(false);
        }
    }
}
