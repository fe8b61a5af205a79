package jclient.record;

import java.text.NumberFormat;
import java.util.Locale;

import jclient.VolumeFormatType;

import jmarketrules.MarketRuleContext;

/**
 * The volumes of a contract as one snapshot gave them: in contracts, and for FX in the base
 * currency. A volume below zero means the snapshot did not hold it.
 */
public class Snapshot {
    private final long volume;
    private final long volumeFx;

    public Snapshot(long volume, long volumeFx) {
        this.volume = volume;
        this.volumeFx = volumeFx;
    }

    public long getVolume() {
        return volume;
    }

    public long getVolumeFx() {
        return volumeFx;
    }

    /** The volume in the base currency as a number; Double.MAX_VALUE when the snapshot did not hold it. */
    public double getFxAmount() {
        // E.g. -1 gives MAX_VALUE, 2500 gives 2500.0.
        return volumeFx < 0 ? Double.MAX_VALUE : volumeFx;
    }

    public boolean hasData() {
        // One volume held is enough; zero counts as held.
        return volume >= 0 || volumeFx >= 0;
    }

    public String formatVolume(VolumeFormatType type) {
        return format(volume, type);
    }

    public String formatVolumeFx(VolumeFormatType type) {
        return format(volumeFx, type);
    }

    /** MK_TYPE abbreviates (250K, 1.5M), MK_TYPE_NO_ABBREV groups digits, PLAIN writes digits. */
    private static String format(long value, VolumeFormatType type) {
        if (value < 0) {
            // A volume not held prints as empty text, never as a negative number.
            return "";
        }
        if (type == VolumeFormatType.MK_TYPE) {
            return MarketRuleContext.formatFxSize(value, null);
        }
        if (type == VolumeFormatType.MK_TYPE_NO_ABBREV) {
            // Locale.US fixes the grouping, e.g. 1234567 gives 1,234,567 whatever the machine's
            // locale.
            return NumberFormat.getIntegerInstance(Locale.US).format(value);
        }
        // Any other type, null included, writes plain digits.
        return Long.toString(value);
    }
}
