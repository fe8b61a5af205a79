package trader.common;

import java.text.DecimalFormat;

import jclient.Contract2;
import jclient.VolumeFormatType;

/**
 * Volume texts: plain digits, digits with grouping, or shortened with K (thousands) and M
 * (millions).
 */
public final class VolumeText {
    private VolumeText() {
    }

    public static String format(Contract2 contract, int volume, VolumeFormatType type) {
        return formatAmount(volume, type);
    }

    /** The FX volume, in the base currency amount rather than in contracts. */
    public static String formatFx(Contract2 contract, int volume, double volumeFx, VolumeFormatType type) {
        return formatAmount(volumeFx, type);
    }

    private static String formatAmount(double amount, VolumeFormatType type) {
        if (type == VolumeFormatType.PLAIN) {
            return new DecimalFormat("0").format(amount);
        }
        if (type == VolumeFormatType.MK_TYPE) {
            double abs = Math.abs(amount);
            if (abs >= 1000000) {
                // Millions keep up to two decimals, e.g. 1,234,567 gives 1.23M; thousands keep
                // one, e.g. 1,560 gives 1.6K.
                return new DecimalFormat("0.##M").format(amount / 1000000);
            }
            if (abs >= 1000) {
                return new DecimalFormat("0.#K").format(amount / 1000);
            }
        }
        // Below 1000, and for any other type: whole number with grouping, e.g. 1234 gives 1,234 in
        // English.
        return new DecimalFormat("#,##0").format(amount);
    }
}
