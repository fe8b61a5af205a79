package jconnection.service;

/**
 * When a service connection failed: while opening its socket, or while dispatching.
 */
public enum ServiceConnection$FailureConnectionState {
    /**
     * Tells a socket that never opened apart from one that failed later.
     */
    ON_OPEN_SOCKET,
    ON_DISPATCH
}
