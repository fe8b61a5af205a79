package feature.destination;

/**
 * Where an order is routed to: a desk, workgroup or user of the routing tree, known by its name.
 */
public interface Route {

    /**
     * The name the route is known by in the routing tree.
     */
    String getShortName();
}
