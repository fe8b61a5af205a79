package jconnection.service;

/**
 * A request that waits for the routing of its service before it is sent.
 */
public interface ColumnOwner {
    /**
     * May throw; whoever signals that the routing is ready has to deal with the failure.
     */
    void onRoutingReady() throws Exception;
}
