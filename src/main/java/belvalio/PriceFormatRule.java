package belvalio;

import java.util.Objects;

import mivalia.DontObfuscate;

/**
 * A price format of an order default: decimals (-1 for as is), a multiplier, an offset, the
 * rounding, whether the price is decorated and whether its reciprocal is shown.
 */
public class PriceFormatRule implements IPriceFormatter, DontObfuscate {

    /**
     * -1 keeps the price's digits as they are; rounding needs decimals of 0 or more.
     */
    private int m_decimals = -1;
    private int m_multiplier = 1;
    private int m_offset;
    private RoundingType m_rounding = RoundingType.NULL;
    private boolean m_decorated = true;
    private boolean m_reciprocal;

    public int getDecimals() { return m_decimals; }
    public void setDecimals(int decimals) { m_decimals = decimals; }
    public int getMultiplier() { return m_multiplier; }
    public void setMultiplier(int multiplier) { m_multiplier = multiplier; }
    public int getOffset() { return m_offset; }
    public void setOffset(int offset) { m_offset = offset; }
    public RoundingType getRounding() { return m_rounding; }
    public void setRounding(RoundingType rounding) { m_rounding = rounding; }
    public boolean isDecorated() { return m_decorated; }
    public void setDecorated(boolean decorated) { m_decorated = decorated; }
    public boolean isReciprocal() { return m_reciprocal; }
    public void setReciprocal(boolean reciprocal) { m_reciprocal = reciprocal; }

    /** A rule that changes nothing: no decimals set, multiplier 1, no offset or rounding, no reciprocal. */
    public boolean isDefault() {
        // The decorated flag is not checked, so a default rule may still group thousands.
        return m_decimals <= 0 && m_multiplier <= 1 && m_offset == 0
                && (m_rounding == null || m_rounding == RoundingType.NULL) && !m_reciprocal;
    }

    /**
     * The price as this rule shows it: its reciprocal when set, times the multiplier plus the
     * offset, rounded the rule's way to its decimals (kept as it is with NULL rounding or no
     * decimals); a decorated price groups its thousands.
     */
    public String format(double price) {
        // A zero price stays 0 rather than taking a reciprocal. Example: price 4 with reciprocal,
        // multiplier 100 and offset 3: 1/4 = 0.25, times 100 is 25, plus 3 is 28.
        double value = m_reciprocal && price != 0 ? 1 / price : price;
        value = value * m_multiplier + m_offset;
        // A NaN or infinite value makes BigDecimal.valueOf throw NumberFormatException.
        java.math.BigDecimal number = java.math.BigDecimal.valueOf(value);
        boolean rounded = m_decimals >= 0 && m_rounding != null && m_rounding != RoundingType.NULL;
        if (rounded) {
            // UP and DOWN go toward positive and negative infinity, not away from zero. With 2
            // decimals, -1.234 UP gives -1.23 and DOWN gives -1.24. Any other rounding is half-up.
            java.math.RoundingMode mode = m_rounding == RoundingType.UP ? java.math.RoundingMode.CEILING
                    : m_rounding == RoundingType.DOWN ? java.math.RoundingMode.FLOOR : java.math.RoundingMode.HALF_UP;
            number = number.setScale(m_decimals, mode);
        }
        // Unrounded values show up to ten decimals. Separators follow the default locale.
        java.text.DecimalFormat format = new java.text.DecimalFormat(m_decorated ? "#,##0.##########" : "0.##########");
        if (rounded) {
            // This pads to the rule's decimals: 2.5 with 2 decimals shows as 2.50.
            format.setMinimumFractionDigits(m_decimals);
        }
        return format.format(number);
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof PriceFormatRule)) {
            return false;
        }
        PriceFormatRule o = (PriceFormatRule) obj;
        return m_decimals == o.m_decimals && m_multiplier == o.m_multiplier && m_offset == o.m_offset
                && m_rounding == o.m_rounding && m_decorated == o.m_decorated && m_reciprocal == o.m_reciprocal;
    }

    public int hashCode() {
        return Objects.hash(m_decimals, m_multiplier, m_offset, m_rounding, m_decorated, m_reciprocal);
    }
}
