package jfix;

import java.math.BigDecimal;

/**
 * An outgoing FIX message: its type, and a body that subclasses write as tag=value fields.
 */
public abstract class MessageWriter {
    private final char msgType;

    protected MessageWriter(char msgType) {
        this.msgType = msgType;
    }

    public char getMsgType() {
        return msgType;
    }

    /** Writes the body; by default the fields that appendTo appends. */
    public void writeBody(StringBuffer buffer) {
        // A writer that overrides neither writeBody nor appendTo produces an empty body.
        appendTo(buffer);
    }

    /** Appends the message's fields; a writer overrides this or writeBody. */
    public void appendTo(StringBuffer buffer) {
    }

    protected static void appendInt(StringBuffer buffer, int tag, int value) {
        writeField(buffer, tag, value);
    }

    protected static void appendString(StringBuffer buffer, int tag, String value) {
        writeField(buffer, tag, value);
    }

    /** The whole message, header and checksum included, as it is sent. */
    public String format(int seqNum) {
        StringBuffer body = new StringBuffer();
        writeBody(body);
        FixMessage message = new FixMessage(body.toString());
        message.setField(35, String.valueOf(msgType));
        return message.format(seqNum);
    }

    // -------------------------------------------------------------------------------
    protected static void addField(StringBuffer buffer, int tag, String value) {
        writeField(buffer, tag, value);
    }

    protected static void addField(StringBuffer buffer, int tag, int value) {
        writeField(buffer, tag, value);
    }

    protected static void addField(StringBuffer buffer, int tag, long value) {
        writeField(buffer, tag, value);
    }

    protected static void addField(StringBuffer buffer, int tag, double value) {
        writeField(buffer, tag, value);
    }

    protected static void addField(StringBuffer buffer, int tag, boolean value) {
        writeField(buffer, tag, value);
    }

    // -------------------------------------------------------------------------------
    public static void appendField(StringBuffer buffer, int tag, String value) {
        writeField(buffer, tag, value);
    }

    public static void append(StringBuffer buffer, int tag, int value) {
        writeField(buffer, tag, value);
    }

    public static void appendTag(StringBuffer buffer, int tag, String value) {
        writeField(buffer, tag, value);
    }

    public static void appendTag(StringBuffer buffer, int tag, int value) {
        writeField(buffer, tag, value);
    }

    /** Appends tag=value and the field separator; a null value writes nothing. */
    public static void writeField(StringBuffer buffer, int tag, String value) {
        // An empty string, unlike null, still writes "tag=" followed by the separator; the double
        // overload relies on this to send an empty field.
        if (value != null) {
            buffer.append(tag).append('=').append(value).append(FixMessage.SOH);
        }
    }

    public static void writeField(StringBuffer buffer, int tag, int value) {
        // int and long values go out as their plain decimal text and are never left empty.
        writeField(buffer, tag, Integer.toString(value));
    }

    public static void writeField(StringBuffer buffer, int tag, long value) {
        writeField(buffer, tag, Long.toString(value));
    }

    /** Doubles go without trailing zeros; Double.MAX_VALUE, "no value", goes as an empty field. */
    public static void writeField(StringBuffer buffer, int tag, double value) {
        // NaN and the infinities are treated as no value as well.
        if (value == Double.MAX_VALUE || Double.isNaN(value) || Double.isInfinite(value)) {
            writeField(buffer, tag, "");
        } else {
            // BigDecimal.valueOf goes through Double.toString, and toPlainString avoids exponent
            // notation: 1.50 gives "1.5", 100.0 gives "100" rather than "1E+2", and 1e-7 gives
            // "0.0000001".
            writeField(buffer, tag, BigDecimal.valueOf(value).stripTrailingZeros().toPlainString());
        }
    }

    public static void writeField(StringBuffer buffer, int tag, boolean value) {
        writeField(buffer, tag, value ? "1" : "0");
    }
}
