package jfix;

/** One tag=value field of a FIX message. */
public class FixField {
    private final int tag;
    private final String value;

    /**
     * The value is kept as text and may be empty; the tag is not checked against known tags.
     */
    public FixField(int tag, String value) {
        this.tag = tag;
        this.value = value;
    }

    public int getTag() {
        return tag;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // The wire form of one field, without the SOH separator.
        return tag + "=" + value;
    }
}
