package solleza;

import java.util.concurrent.atomic.AtomicInteger;

import obtator.jconnection.DisconnectReason;

/**
 * Base of the clients of the history data service: each gets its own client id.
 */
public abstract class AbstractHmdsDataClient implements IHmdsDataClient {

    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    /**
     * Drawn from a counter shared by all instances, so ids are distinct: HmdsClient1, HmdsClient2,
     * and so on.
     */
    private final String clientId = "HmdsClient" + NEXT_ID.incrementAndGet();

    public String getClientId() {
        return clientId;
    }

    /** Called when the connection to the service is lost. */
    public void onDisconnected(DisconnectReason reason) {
    }
}
