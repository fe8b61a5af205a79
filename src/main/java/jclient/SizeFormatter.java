package jclient;

import java.text.DecimalFormat;

import belvalio.SizeDisplayType;

/** Formats the order and position sizes of a contract, e.g. 1500 as "1,500" and 0.25 as "0.25". */
public class SizeFormatter {

    /**
     * DecimalFormat is not thread-safe, so each thread gets its own. It groups by thousands, shows
     * up to eight decimals and uses the default locale's symbols.
     */
    private static final ThreadLocal<DecimalFormat> FORMAT = ThreadLocal.withInitial(() -> new DecimalFormat("#,##0.########"));

    private SizeDisplayType displayType = SizeDisplayType.NORMAL;

    /** The size as text; an empty string for no size (Double.MAX_VALUE, Integer.MAX_VALUE or NaN). */
    public String format(double size) {
        // Integer.MAX_VALUE is compared as a double, so 2147483647 also prints as empty.
        if (size == Double.MAX_VALUE || size == Integer.MAX_VALUE || Double.isNaN(size)) {
            return "";
        }
        return FORMAT.get().format(size);
    }

    public String format(Integer size) {
        return size == null ? "" : format(size.doubleValue());
    }

    /** How the sizes are shown (shares, face value, rates, ...). */
    public SizeDisplayType getDisplayType() {
        return displayType;
    }

    public void setDisplayType(SizeDisplayType displayType) {
        this.displayType = displayType;
    }

    /**
     * The size in units for a size as entered: a short face value is entered in thousands; other
     * sizes are entered in units. No size (Double.MAX_VALUE) stays no size.
     */
    public double toUnits(double entered) {
        if (entered == Double.MAX_VALUE || Double.isNaN(entered)) {
            return entered;
        }
        // E.g. 25 entered as a short face value is 25000 units.
        return displayType == SizeDisplayType.FACE_VALUE_SHORT ? entered * 1000 : entered;
    }

    /** Whether the size in units can be ordered: a positive, finite size. */
    public boolean isValid(double units) {
        // Zero, negatives, infinities, NaN and the no-size marker are all invalid.
        return units > 0 && units != Double.MAX_VALUE && !Double.isInfinite(units) && !Double.isNaN(units);
    }
}
