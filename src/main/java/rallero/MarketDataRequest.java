package rallero;

/**
 * A market-data request as it is sent to a farm: the FIX text to send.
 */
public class MarketDataRequest extends jclient.MarketDataRequest {
    private final String text;

    public MarketDataRequest(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        // Gives the raw FIX text, so logging the request logs the message.
        return text;
    }
}
