package rallero;

/**
 * A historical-data request as the farm router sees it: known by its request id.
 */
public interface IHmdsRoutingInfo extends Identifiable {

    /**
     * Redeclares the inherited default, which gives the request's id.
     */
    String getRequestId();
}
