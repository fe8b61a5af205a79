package rallero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import jconnection.ServiceConnection;
import jconnection.service.ServiceId;
import jconnection.service.ServiceType;
import obtator.jconnection.DisconnectReason;
import scanner.ScanParameterResponse;

import org.junit.Test;

public class ListenerRegistryTest {

    private static final ServiceId QUOTES = new ServiceId(ServiceType.MARKET_DATA, "usfarm");
    private static final ServiceId HISTORY = new ServiceId(ServiceType.HISTORICAL_DATA, "ushmds");

    /** Runs the notifications at once instead of on the connection's thread. */
    private static final class Inline extends ServiceConnection {
        public synchronized void submit(Runnable task) {
            task.run();
        }
    }

    /**
     * Records each callback in the order it arrives.
     */
    private static final class Subscriber implements InputDefaults {
        final List<String> events = new ArrayList<String>();
        public void onParameterResponse(ScanParameterResponse response) { }
        public void onConnect() { events.add("connect"); }
        public void onDisconnect(DisconnectReason reason) { events.add("disconnect " + reason); }
        public void onStateChange() { events.add("state"); }
    }

    @Test
    public void eachServiceNotifiesOnlyItsOwnSubscribers() {
        ListenerRegistry registry = new ListenerRegistry(new Inline());
        Subscriber quotes = new Subscriber();
        Subscriber history = new Subscriber();
        registry.addSubscriber(QUOTES, quotes);
        // Adding the same subscriber twice must not make it hear each event twice.
        registry.addSubscriber(QUOTES, quotes);
        registry.addSubscriber(HISTORY, history);

        registry.fireOnConnect(QUOTES);
        registry.fireOnDisconnect(HISTORY, DisconnectReason.NO_PING_RESPONSE);
        // A new but equal ServiceId reaches the QUOTES subscribers, so ids are matched by value.
        registry.fireOnStateChange(new ServiceId(ServiceType.MARKET_DATA, "usfarm"));
        assertEquals("a subscriber added twice hears once", "[connect, state]", quotes.events.toString());
        assertEquals("[disconnect NO_PING_RESPONSE]", history.events.toString());
    }

    @Test
    public void removedSubscribersHearNothingAndAnEmptiedServiceHasNoSubscribers() {
        ListenerRegistry registry = new ListenerRegistry(new Inline());
        Subscriber a = new Subscriber();
        Subscriber b = new Subscriber();
        registry.addSubscriber(QUOTES, a);
        registry.addSubscriber(QUOTES, b);
        registry.addSubscriber(HISTORY, b);
        // b still listens on QUOTES, so the service keeps a subscriber.
        registry.removeSubscriber(QUOTES, a);
        assertTrue(registry.hasSubscribers(QUOTES));

        // b is removed from every service at once, which leaves both services empty.
        registry.removeSubscriberFromAll(b);
        assertFalse(registry.hasSubscribers(QUOTES));
        assertFalse(registry.hasSubscribers(HISTORY));
        registry.fireOnConnect(QUOTES);
        registry.fireOnConnect(HISTORY);
        assertTrue(a.events.isEmpty());
        assertTrue(b.events.isEmpty());
        // A service that was never registered has no subscribers, and asking about it does not
        // fail.
        assertFalse(registry.hasSubscribers(new ServiceId(ServiceType.NONE, "none")));
    }
}
