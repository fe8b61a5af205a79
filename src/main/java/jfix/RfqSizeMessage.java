package jfix;

/**
 * The size the server sets for an order in request-for-quote mode, read from its message: the
 * order (11), the size (38) and the side (54) that tells whether the size is a limit.
 */
public class RfqSizeMessage {
    private final FixMessage message;

    public RfqSizeMessage(FixMessage message) {
        this.message = message;
    }

    public OrderId getOrderRef() {
        // The id is built from tag 11 as read, so a message without it gives an OrderId with no
        // usable value.
        return new OrderId(message.getField(11));
    }

    public int getSize() {
        // The size is read from OrderQty (38) as an int.
        return message.getInt(38);
    }

    public char getSide() {
        String side = message.getField(54);
        // A missing or empty side gives '\0', which is not a valid side; only the first char is
        // used.
        return side == null || side.isEmpty() ? '\0' : side.charAt(0);
    }

    @Override
    public String toString() {
        return "RfqSize " + message;
    }
}
