package jutils.async;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AsyncRegistryTest {

    private final List<String> log = new ArrayList<String>();

    private ListenerAddedHook request(final String key) {
        return new ListenerAddedHook() {
            public void onFirstListener() {
                log.add("request " + key);
            }
        };
    }

    private EventHandler listener(final String name) {
        return new EventHandler() {
            public void handle(RegistryEvent evt) {
                log.add(name + " got " + evt.getValue());
            }

            public void handleAlternate(RegistryEvent evt) {
                log.add(name + " failed " + evt.getValue());
            }
        };
    }

    @Test
    public void waitersOnOneKeyShareOneRequestAndAreAnsweredOnce() {
        AsyncRegistry registry = new AsyncRegistry();
        EventHandler first = listener("first");
        // Adding the same handler twice for one key still answers it only once.
        registry.addListener("IBM", request("IBM"), first);
        registry.addListener("IBM", request("IBM"), first);
        // The hook runs only for a key's first waiter, so three waiters on one key log one
        // request.
        registry.addListener("IBM", request("IBM"), listener("second"));
        registry.addListener("MSFT", request("MSFT"), listener("third"));
        // Every waiter on the key is answered once, in the order added, and then removed. The
        // later fireEvent therefore reaches no one.
        registry.forKey("IBM").onSuccess("8314");
        registry.fireEvent("IBM", new RegistryEvent("again"));
        // The alternate path calls handleAlternate, not handle.
        registry.fireAlternate("MSFT", new RegistryEvent("timeout"));
        // Once a key has been answered, a new waiter counts as first again and triggers a new
        // request.
        registry.addListener("IBM", request("IBM"), listener("late"));
        assertEquals(java.util.Arrays.asList("request IBM", "request MSFT", "first got 8314", "second got 8314",
                "third failed timeout", "request IBM"), log);
    }

    @Test
    public void clearedWaitersAreNotAnswered() {
        AsyncRegistry registry = new AsyncRegistry();
        registry.addListener("IBM", request("IBM"), listener("first"));
        // Waiters are dropped without being answered. The request already logged stays in the log.
        registry.clearAll();
        registry.forKey("IBM").onFailure("lost");
        assertEquals(java.util.Arrays.asList("request IBM"), log);
    }
}
