package talrenex;

/**
 * Holds the text a trades filter is bound to and compares it, ignoring case; no text bound means
 * no restriction.
 */
class FieldBinder {
    private volatile String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        // Blank text binds nothing. Text is stored trimmed, so " ABC " matches "abc".
        this.value = value == null || value.trim().length() == 0 ? null : value.trim();
    }

    /** True when nothing is bound or the text equals the bound one. */
    public boolean matches(String text) {
        // Read once into a local so a concurrent setValue can't change it between the null check
        // and the compare.
        String bound = value;
        return bound == null || bound.equalsIgnoreCase(text);
    }

    /** True when the two texts are equal, ignoring case. */
    public boolean matches(String text, String other) {
        return text != null && text.equalsIgnoreCase(other);
    }
}
