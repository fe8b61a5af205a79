package rallero;

import scanner.ScanParameterResponse;

/**
 * Receives the scanner parameters once the server has sent them.
 */
public interface InputDefaults {
    /**
     * The only abstract method; the connection callbacks default to doing nothing, so subscribers
     * override only what they need.
     */
    void onParameterResponse(ScanParameterResponse response);

    /** The service this subscriber is registered with got connected. */
    default void onConnect() {
    }

    /** The service this subscriber is registered with got disconnected, for the reason given. */
    default void onDisconnect(obtator.jconnection.DisconnectReason reason) {
    }

    /** The state of the service this subscriber is registered with changed. */
    default void onStateChange() {
    }
}
