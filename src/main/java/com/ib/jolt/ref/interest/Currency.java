package com.ib.jolt.ref.interest;

/**
 * A currency, named by its code; two currencies with the same code are equal.
 */
public class Currency {
    /** The currency used when none is given. */
    public static final Currency DEFAULT = new Currency("USD");

    private final String code;

    public Currency(String code) {
        this.code = code;
    }

    /** The currency of the code, or the default one for an empty code. */
    public static Currency parse(String code) {
        // A null or blank code maps to the shared DEFAULT instance. Other codes are trimmed, so "
        // EUR " equals "EUR".
        if (code == null || code.trim().isEmpty()) {
            return DEFAULT;
        }
        return new Currency(code.trim());
    }

    /** The code of the currency, such as USD. */
    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object other) {
        // Case matters here: "usd" and "USD" are different currencies.
        return other instanceof Currency && code.equals(((Currency) other).code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    @Override
    public String toString() {
        return code;
    }
}
