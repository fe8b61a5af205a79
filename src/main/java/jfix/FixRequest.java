package jfix;

/**
 * A request to the server in a user-defined FIX message ("U"); the request kind goes in tag
 * 6040 and subclasses append their fields in appendTo.
 */
public abstract class FixRequest extends MessageWriter {
    /**
     * Every request goes out as message type U; subclasses supply only the fields.
     */
    protected FixRequest() {
        super('U');
    }

    public abstract void appendTo(StringBuffer buffer);

    @Override
    public void writeBody(StringBuffer buffer) {
        appendTo(buffer);
    }
}
