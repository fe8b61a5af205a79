package jfix;

import obtator.jconnection.DispatchingConnection;
import obtator.jconnection.PeerAddress;

/**
 * The connection of a FIX session to the trading server: after the logon, its listener reads the
 * server's messages into the connection's queue and its dispatcher hands them on.
 */
public class FixSessionConnection extends DispatchingConnection {

    public FixSessionConnection(PeerAddress address) {
        super(address);
    }

    /** Nothing starts on connect: the logon is sent by the login, the reading once it is done. */
    @Override
    public void onConnected() {
    }

    /** Starts reading the server's messages and handing each to the service's listeners. */
    public void startReading(TradingService service) {
        // This is called after the logon, not from onConnected, so no server message is handed on
        // before the session is logged on.
        startWriter("FIX");
        // The dispatcher takes the messages from the connection's write buffer and passes each to
        // the service.
        startDispatcher(new FixDispatcherThread(getWriteBuffer(), service));
    }
}
