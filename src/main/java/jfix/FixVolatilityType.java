package jfix;

import ji18n.Language;

/**
 * How the volatility of a volatility order is quoted: per day (1) or per year (2).
 */
public class FixVolatilityType extends TwsEnum {
    private static final long serialVersionUID = 1L;

    public static final FixVolatilityType DAILY = new FixVolatilityType(1, "1", "Daily");
    public static final FixVolatilityType ANNUAL = new FixVolatilityType(2, "2", "Annual");
    /**
     * Unlike the reference price type, the default here is the second value, ANNUAL.
     */
    public static final FixVolatilityType DEFAULT = ANNUAL;
    public static final FixVolatilityType[] VALUES = {DAILY, ANNUAL};

    private FixVolatilityType(int id, String fixValue, String key) {
        super(id, fixValue, key);
    }

    public String getDisplayName() {
        return Language.translate(getText());
    }

    @Override
    public Object readResolve() {
        // Deserialization returns the shared constant with the read id, so == comparisons against
        // DAILY and ANNUAL stay valid.
        return lookupByCode(VALUES, DEFAULT, getId());
    }

    @Override
    public String toString() {
        return getDisplayName();
    }
}
