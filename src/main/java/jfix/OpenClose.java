package jfix;

/**
 * Reads the open/close of an order leg from its text.
 */
public final class OpenClose {
    private OpenClose() { }

    /** The value whose FIX code or name the text is; any other text gives the default. */
    public static FixOpenClose fromString(String text) {
        for (FixOpenClose value : FixOpenClose.VALUES) {
            // A null text matches nothing and gives DEFAULT; the first match in VALUES order wins.
            if (value.getFixValue().equalsIgnoreCase(text) || value.getText().equalsIgnoreCase(text)) {
                return value;
            }
        }
        return FixOpenClose.DEFAULT;
    }
}
