package jclient;

import java.text.DecimalFormat;

import jfix.VolType;

/** Formats a volatility in the unit of its {@link VolType}. */
public class VolatilityFormat {

    /**
     * One DecimalFormat per thread, because DecimalFormat is not thread-safe.
     */
    private static final ThreadLocal<DecimalFormat> PERCENT = ThreadLocal.withInitial(() -> new DecimalFormat("0.00"));
    private static final ThreadLocal<DecimalFormat> ABSOLUTE = ThreadLocal.withInitial(() -> new DecimalFormat("0.0000"));

    public static String format(double volatility, VolType type) {
        return format(volatility, type, false);
    }

    /**
     * The volatility (a fraction) as text: a percentage for PERCENT, the plain number otherwise;
     * with the unit appended when asked. Double.MAX_VALUE (no value) gives an empty string.
     */
    public static String format(double volatility, VolType type, boolean withUnit) {
        if (volatility == Double.MAX_VALUE || Double.isNaN(volatility)) {
            return "";
        }
        // A null type falls back to percent. Example: 0.253 gives "25.30", or "25.30%" with the
        // unit.
        if (type == VolType.PERCENT || type == null) {
            return PERCENT.get().format(volatility * 100) + (withUnit ? "%" : "");
        }
        // Only DAILY gets a unit suffix; other types print the bare number, e.g. 0.253 gives
        // "0.2530".
        return ABSOLUTE.get().format(volatility) + (withUnit && type == VolType.DAILY ? " daily" : "");
    }
}
