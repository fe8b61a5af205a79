/*
 * Holds one tag and its text value, both fixed at construction; toString joins them as
 * "tag=value", for example tag "44" and value "1.5" give "44=1.5".
 */
package jutils;

/**
 * One tag=value pair of a message.
 */
public class TagValue {
    private final String tag;
    private final String value;

    public TagValue(String tag, String value) {
        this.tag = tag;
        this.value = value;
    }

    /** The tag. */
    public String getTag() {
        return tag;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return tag + "=" + value;
    }
}
