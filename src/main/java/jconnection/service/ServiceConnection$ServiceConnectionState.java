package jconnection.service;

/**
 * Where a service connection stands: not connected, starting, connecting through the ccp or
 * natively, connected through one of them, or disconnected.
 */
public enum ServiceConnection$ServiceConnectionState {
    /**
     * Each PRE_ value is the attempt before the connected state of the same route.
     */
    UNCONNECTED,
    STARTING,
    PRE_CCP,
    CCP,
    PRE_NATIVE,
    NATIVE,
    DISCONNECTED
}
