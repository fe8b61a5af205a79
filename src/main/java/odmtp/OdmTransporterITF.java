package odmtp;

/**
 * Sends on-demand requests to the report server and tells its observers the answers.
 */
public interface OdmTransporterITF {
    /** Sends the request; the answer goes to the observers, under the request's id. */
    void requestOnDemand(Object request);

    /**
     * Every observer hears the answers to every request and tells them apart by request id.
     */
    void addOdmTransporterObserver(OdmTransporterObserverITF observer);
}
