package jfix;

import ji18n.Language;

/**
 * Whether an order opens or closes a position (FIX OpenClose, tag 77: "O" or "C").
 */
public class FixOpenClose extends TwsEnum {
    private static final long serialVersionUID = 1L;

    public static final FixOpenClose OPEN = new FixOpenClose(0, "O", "Open");
    public static final FixOpenClose CLOSE = new FixOpenClose(1, "C", "Close");
    /**
     * The same instance as OPEN.
     */
    public static final FixOpenClose DEFAULT = OPEN;
    public static final FixOpenClose[] VALUES = {OPEN, CLOSE};

    private FixOpenClose(int id, String fixValue, String key) {
        super(id, fixValue, key);
    }

    public String getDisplayName() {
        // The text is a translation key, so the result follows the current language.
        return Language.translate(getText());
    }

    @Override
    public Object readResolve() {
        // Deserializing returns the shared constant for the stored id, so == comparisons hold.
        return lookupByCode(VALUES, DEFAULT, getId());
    }

    @Override
    public String toString() {
        // Translated, so this is not the value to send; getFixValue holds "O" or "C".
        return getDisplayName();
    }
}
