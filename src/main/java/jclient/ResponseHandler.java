package jclient;

/**
 * Takes the server's answers to a request sent with {@link Client#send}. The base ignores them;
 * a handler overrides the answers it uses.
 */
public class ResponseHandler implements jfix.TradingService.Listener {

    /** A message of the server that answers the request. */
    @Override
    public void onMessage(jfix.FixMessage message) {
    }

    /** The request could not be sent. */
    public void onError(String error) {
    }
}
