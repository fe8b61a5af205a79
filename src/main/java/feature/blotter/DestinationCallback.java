package feature.blotter;

/**
 * Told how sending a ticket to a destination ended: it went there, it was given up, or the
 * destination cannot take it.
 */
interface DestinationCallback {

    void onSuccess();

    /**
     * A given-up send is told apart from an error, in which the destination cannot take the
     * ticket.
     */
    void onAbort();

    void onError();
}
