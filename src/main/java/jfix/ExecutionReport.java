/*
 * Wraps a received TwsMessage and reads two fields from it on every call, with nothing cached.
 */
package jfix;

/**
 * An execution report (FIX "8") from the server, read from its message: the order it is about
 * (11) and the amount it reports (381; Double.MAX_VALUE when unset).
 */
public class ExecutionReport {
    private final TwsMessage message;

    public ExecutionReport(TwsMessage message) {
        this.message = message;
    }

    public OrderId getId() {
        // A new OrderId is built on each call.
        return new OrderId(message.getValue(11));
    }

    public double getAmount() {
        // Text that is not a number also yields Double.MAX_VALUE, because parseDouble catches
        // every exception.
        return TwsMessage.parseDouble(message.getValue(381));
    }

    public TwsMessage getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ExecutionReport " + message;
    }
}
