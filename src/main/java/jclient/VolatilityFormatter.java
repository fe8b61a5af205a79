package jclient;

/**
 * Writes a volatility: in percent units ("25.30%"), or as the plain fraction ("0.2530");
 * Double.MAX_VALUE, the "no value" marker, gives null.
 */
public class VolatilityFormatter {

    public static String format(double volatility, boolean percent) {
        return format(volatility, percent, true);
    }

    /** With withSign unset a percentage is written without its "%". */
    public static String format(double volatility, boolean percent, boolean withSign) {
        // Returns null, not an empty string, for the no-value marker or NaN; callers must check
        // for it.
        if (volatility == Double.MAX_VALUE || Double.isNaN(volatility)) {
            return null;
        }
        if (percent) {
            // No scaling by 100: 25.3 gives "25.30%". String.format follows the default locale's
            // decimal separator.
            return String.format("%.2f", Double.valueOf(volatility)) + (withSign ? "%" : "");
        }
        return String.format("%.4f", Double.valueOf(volatility));
    }
}
