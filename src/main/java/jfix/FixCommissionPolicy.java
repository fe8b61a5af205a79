package jfix;

/**
 * The commission policy of an order (weighted moving average accounts), sent in its own FIX
 * field.
 */
public class FixCommissionPolicy extends TwsEnum {
    private static final long serialVersionUID = 1L;

    /**
     * The only policy, sent with an empty FIX value.
     */
    public static final FixCommissionPolicy DEFAULT = new FixCommissionPolicy(0, "", "Default");
    public static final FixCommissionPolicy[] VALUES = {DEFAULT};

    private FixCommissionPolicy(int id, String fixValue, String text) {
        super(id, fixValue, text);
    }

    public String getCode() {
        return getFixValue();
    }

    /** The policies the user picks from. */
    public static TwsEnum[] choices() {
        // A copy, so callers cannot replace the entries of VALUES.
        return VALUES.clone();
    }

    @Override
    public Object readResolve() {
        // Deserializing returns the shared constant for the stored id, with DEFAULT passed as the
        // fallback, so == comparisons keep holding.
        return lookupByCode(VALUES, DEFAULT, getId());
    }
}
