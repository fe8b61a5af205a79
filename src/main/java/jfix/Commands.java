package jfix;

/**
 * Market data commands for one request id (FIX "V"): start or stop the updates of that id.
 */
public final class Commands {
    private Commands() { }

    /** Starts the updates of the id. */
    public static MessageWriter subscribe(int id) {
        // FIX SubscriptionRequestType (263) 1: snapshot plus updates.
        return new SubscriptionCommand(id, "1");
    }

    /** Stops the updates of the id. */
    public static MessageWriter unsubscribe(int id) {
        // 263 = 2 stops the updates begun under the same MDReqID (262).
        return new SubscriptionCommand(id, "2");
    }

    private static final class SubscriptionCommand extends MessageWriter {
        private final int id;
        private final String requestType;

        SubscriptionCommand(int id, String requestType) {
            super('V');
            this.id = id;
            this.requestType = requestType;
        }

        @Override
        public void writeBody(StringBuffer buffer) {
            addField(buffer, 262, id);
            addField(buffer, 263, requestType);
        }
    }
}
