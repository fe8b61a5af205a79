package veldaren.table;

/**
 * Told the route the user picked in a route tree.
 */
interface Level1Type {

    /**
     * Called when the user picks a route; the argument is that route's tree node.
     */
    void select(PointList route);
}
