package jfix;

/**
 * A FIX message received from the server, read field by field.
 */
public class TwsMessage extends FixMessage {
    public TwsMessage(String text) {
        super(text);
    }

    public String getValue(int tag) {
        return getField(tag);
    }

    /** A field value as an int; Integer.MAX_VALUE, "no value", when the field is absent. */
    @Override
    public int getInt(int tag) {
        return getField(tag) == null ? Integer.MAX_VALUE : super.getInt(tag);
    }

    /** A field value as an int; 0 when empty or not a number. */
    public static int parseInt(String value) {
        try {
            // null text also gives 0 through the caught exception, so a 0 result cannot be told
            // apart from a real "0".
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** A field value as a double; Double.MAX_VALUE, "no value", when empty or not a number. */
    public static double parseDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return Double.MAX_VALUE;
        }
    }

    /** A field value as a boolean: "1", "Y" and "true" are true. */
    public static boolean parseBoolean(String value) {
        if (value == null) {
            return false;
        }
        String v = value.trim();
        // Surrounding spaces are trimmed; "y" and "TRUE" pass as well; "0", "N" and anything else
        // give false.
        return v.equals("1") || v.equalsIgnoreCase("Y") || v.equalsIgnoreCase("true");
    }

    /** The text of the field with the tag; null when the message has none. */
    public String getFieldText(int tag) {
        return getValue(tag);
    }
}
