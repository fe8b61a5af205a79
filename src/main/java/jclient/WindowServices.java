package jclient;

import java.util.HashMap;
import java.util.Map;

/**
 * The services a trading window offers to its menus and pages, found by their type.
 */
public class WindowServices {

    private final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();

    /**
     * One service per type; registering a type again replaces the previous service.
     */
    public <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    public <T> T getService(Class<T> type) {
        // Null when nothing is registered for the type.
        return type.cast(services.get(type));
    }
}
