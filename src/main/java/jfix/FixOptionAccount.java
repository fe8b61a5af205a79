package jfix;

/**
 * The option account (origin) of a cross order, sent in its own FIX field; getCode is the text
 * the origin lists hold (see CharCode).
 */
public class FixOptionAccount extends TwsEnum {
    private static final long serialVersionUID = 1L;

    public static final FixOptionAccount CUSTOMER = new FixOptionAccount(0, 'c');
    public static final FixOptionAccount FIRM = new FixOptionAccount(1, 'f');
    public static final FixOptionAccount N = new FixOptionAccount(2, 'n');
    public static final FixOptionAccount B = new FixOptionAccount(3, 'b');
    public static final FixOptionAccount DEFAULT = CUSTOMER;
    public static final FixOptionAccount[] VALUES = {CUSTOMER, FIRM, N, B};

    private FixOptionAccount(int id, char code) {
        // The FIX value is the single char; the text is CharCode.toText of the same char.
        super(id, String.valueOf(code), CharCode.toText(code));
    }

    public String getCode() {
        // The text, not the FIX value: origin lists hold this form.
        return getText();
    }

    @Override
    public Object readResolve() {
        // Deserializing returns the shared constant for the stored id, so == comparisons hold.
        return lookupByCode(VALUES, DEFAULT, getId());
    }
}
