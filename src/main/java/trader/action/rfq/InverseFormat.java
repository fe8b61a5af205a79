package trader.action.rfq;

import jclient.ChangeListener2;

/**
 * One subscription to the quote feed of an RFQ contract: the key it was made with and the listener
 * the feed's updates go to. The feed keeps it until it is unsubscribed.
 */
public class InverseFormat {
    private final String key;
    private final ChangeListener2 listener;

    /**
     * Both values are kept as given; neither is checked for null.
     */
    public InverseFormat(String key, ChangeListener2 listener) {
        this.key = key;
        this.listener = listener;
    }

    public String getKey() {
        return key;
    }

    public ChangeListener2 getListener() {
        return listener;
    }

    @Override
    public String toString() {
        // A subscription prints as the key it was made with.
        return key;
    }
}
