package jfix;

/**
 * A request in a user-defined FIX message ("U") whose subclass writes the whole body, the
 * request kind (tag 6040) included.
 */
public abstract class RequestWriter extends MessageWriter {
    protected RequestWriter() {
        super('U');
    }

    /** Writes the tag with an empty value, which tells the server the value is unset. */
    protected static void addEmptyField(StringBuffer buffer, int tag) {
        // The tag is written directly, so it is never dropped the way a null value passed to a()
        // is.
        buffer.append(tag).append('=').append(FixMessage.SOH);
    }
}
