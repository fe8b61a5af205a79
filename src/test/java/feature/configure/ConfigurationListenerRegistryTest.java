package feature.configure;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import trader.configuration.ChartOrder;

import org.junit.Test;

public class ConfigurationListenerRegistryTest {

    private static ChartOrder recorder(List<String> calls, String name) {
        return new ChartOrder() {
            public void onConfigurationChanged() {
                calls.add(name);
            }
        };
    }

    @Test
    public void listenersOfAKeyAreToldOnceUnderTheRootedKey() {
        ConfigurationListenerRegistry registry = new ConfigurationListenerRegistry();
        List<String> calls = new ArrayList<String>();
        ChartOrder a = recorder(calls, "a");
        ChartOrder b = recorder(calls, "b");
        registry.addListener("Orders", a);
        // "Orders" and "Configuration#Orders" name the same key, so a is held there once.
        registry.addListener("Configuration#Orders", a);
        registry.addListener("Configuration#Orders", b);
        registry.addListener("Display", recorder(calls, "other"));

        registry.notifyListeners("Configuration#Orders");
        // a is told once despite two registrations, and the Display listener is not told.
        assertEquals(List.of("a", "b"), calls);

        // Removing under the short key also removes a's registration under the rooted key.
        registry.removeListener("Orders", a);
        calls.clear();
        registry.notifyListeners("Configuration#Orders");
        // A key with no listeners tells nobody.
        registry.notifyListeners("Configuration#Nothing");
        assertEquals(List.of("b"), calls);
    }
}
