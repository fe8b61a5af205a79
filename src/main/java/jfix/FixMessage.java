package jfix;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * A FIX message: tag=value fields separated by SOH, kept in the order they were set.
 */
public class FixMessage {
    public static final char SOH = '\u0001';
    public static final String BEGIN_STRING = "FIX.4.1";

    private final Map<Integer, String> fields = new LinkedHashMap<Integer, String>();

    public FixMessage() { }

    public FixMessage(FixMessageType type) {
        setField(35, type.getCode());
    }

    /** Parses "tag=value" parts separated by SOH; parts without a numeric tag are skipped. */
    public FixMessage(String text) {
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf(SOH, start);
            if (end < 0) {
                end = text.length();
            }
            int eq = text.indexOf('=', start);
            if (eq > start && eq < end) {
                try {
                    fields.put(Integer.valueOf(text.substring(start, eq)), text.substring(eq + 1, end));
                } catch (NumberFormatException e) {
                    // not a field
                }
            }
            start = end + 1;
        }
    }

    public void setField(int tag, String value) {
        fields.put(tag, value);
    }

    /** The value of the tag, or null. */
    public String getField(int tag) {
        return fields.get(tag);
    }

    public boolean hasField(int tag) {
        return fields.containsKey(tag);
    }

    public String getString(int tag) {
        return getField(tag);
    }

    /** The value as an int, 0 when absent or not a number. */
    public int getInt(int tag) {
        try {
            return Integer.parseInt(getField(tag).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** The value as a double, NaN when absent or not a number. */
    public double getDouble(int tag) {
        try {
            return Double.parseDouble(getField(tag).trim());
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    /**
     * The signed ratio of the leg of the symbol (LegSymbol 600, LegRatioQty 623, negative when
     * LegSide 624 is a sell), Integer.MAX_VALUE when the message has no leg of that symbol.
     */
    public int getRatio(String symbol) {
        if (symbol == null || !symbol.equals(getField(600))) {
            return Integer.MAX_VALUE;
        }
        int ratio = getInt(623);
        return "2".equals(getField(624)) ? -ratio : ratio;
    }

    /** The message type, tag 35. */
    public String getMsgType() {
        return getField(35);
    }

    /** The values of all fields, in order. */
    public Vector<String> getFields() {
        return new Vector<String>(fields.values());
    }

    /**
     * The message as sent: BeginString, BodyLength, MsgType, MsgSeqNum, the other fields, and
     * the CheckSum.
     */
    public String format(int seqNum) {
        StringBuilder body = new StringBuilder();
        String type = getMsgType();
        if (type != null) {
            body.append("35=").append(type).append(SOH);
        }
        body.append("34=").append(seqNum).append(SOH);
        for (Map.Entry<Integer, String> e : fields.entrySet()) {
            int tag = e.getKey();
            if (tag != 8 && tag != 9 && tag != 10 && tag != 34 && tag != 35) {
                body.append(tag).append('=').append(e.getValue()).append(SOH);
            }
        }
        String head = "8=" + BEGIN_STRING + SOH + "9=" + body.length() + SOH;
        String text = head + body;
        int sum = 0;
        for (int i = 0; i < text.length(); i++) {
            sum += text.charAt(i);
        }
        return text + "10=" + String.format("%03d", sum % 256) + SOH;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, String> e : fields.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('|');
        }
        return sb.toString();
    }
}
