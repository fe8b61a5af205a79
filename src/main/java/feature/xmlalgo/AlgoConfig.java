package feature.xmlalgo;

import java.util.ArrayList;
import java.util.List;

/**
 * The algos that the XML algo definitions offer, in the order they were defined.
 */
public class AlgoConfig {
    private final List<AlgoRoute> routes = new ArrayList<>();

    public void addRoute(AlgoRoute route) {
        routes.add(route);
    }

    public List<AlgoRoute> getRoutes() {
        // Returns a copy, so callers cannot change the defined list or its order.
        return new ArrayList<>(routes);
    }

    /** The algo of the name, or null when none is defined. */
    public AlgoRoute findRoute(String name) {
        for (AlgoRoute route : routes) {
            // Matching is case-sensitive, and the first route with the name wins if names repeat.
            if (route.getName().equals(name)) {
                return route;
            }
        }
        return null;
    }

    public void clear() {
        routes.clear();
    }
}
