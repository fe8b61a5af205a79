package jconnection;

/**
 * Resolves the routing of historical data requests; its RequestQueue holds the requests until
 * the routing is known.
 */
class ResolveTarget {
    /** Switches the queue to its alternate paths; 0 by default. */
    static int debugMode;
}
