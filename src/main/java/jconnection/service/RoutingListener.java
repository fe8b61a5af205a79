package jconnection.service;

import obtator.jconnection.PeerAddress;

/**
 * Told where a service connection goes next: a socket handed over after routing, or a forward
 * to another farm.
 */
public interface RoutingListener {
    /**
     * InverseFormat calls this before onRouteForward.
     */
    void onTransferSocket(TransferSocket socket);

    void onRouteForward(String farm, ServiceType serviceType, LayoutContext serviceInfo, PeerAddress address);
}
