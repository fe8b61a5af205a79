package jfix;

/**
 * An incoming FIX message as received: its text, the parsed message, and the raw bytes that may
 * come with it.
 */
public class PendingKind {
    private final String text;
    private final FixMessage message;
    private final byte[] data;

    public PendingKind(String text) {
        // Without raw bytes, getData returns null.
        this(text, null);
    }

    public PendingKind(String text, byte[] data) {
        this.text = text;
        // The text is parsed once here, and every field read goes to this parsed message.
        this.message = new FixMessage(text);
        this.data = data;
    }

    public String getText() {
        return text;
    }

    public FixMessage getMessage() {
        return message;
    }

    public byte[] getData() {
        // This returns the held array itself, not a copy.
        return data;
    }

    public String getField(int tag) {
        return message.getField(tag);
    }

    /**
     * Same as getField.
     */
    public String getString(int tag) {
        return message.getField(tag);
    }

    public int getInt(int tag) {
        return message.getInt(tag);
    }
}
