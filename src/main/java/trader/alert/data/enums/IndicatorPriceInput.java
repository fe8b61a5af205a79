package trader.alert.data.enums;

import javax.swing.JComboBox;

import ji18n.Language;

/**
 * The bar price a study is computed from; the order is the index a study's settings keep.
 */
public enum IndicatorPriceInput {
    /**
     * Saved settings keep the ordinal. Add new inputs only at the end, because reordering changes
     * what stored indexes mean.
     */
    CLOSE("Close"),
    OPEN("Open"),
    HIGH("High"),
    LOW("Low"),
    /** (high + low) / 2 */
    MEDIAN("Median_Price"),
    /** (high + low + close) / 3 */
    TYPICAL("Typical_Price"),
    /** (high + low + 2 close) / 4 */
    WEIGHTED("Weighted_Close");

    private final String labelKey;

    IndicatorPriceInput(String labelKey) {
        this.labelKey = labelKey;
    }

    public String getLabel() {
        return Language.get(labelKey);
    }

    /** The input price of a bar. */
    public double priceOf(double open, double high, double low, double close) {
        switch (this) {
        case OPEN:
            return open;
        case HIGH:
            return high;
        case LOW:
            return low;
        case MEDIAN:
            // With high 12, low 8 and close 11, the median is 10.
            return (high + low) / 2;
        case TYPICAL:
            // Same bar: (12 + 8 + 11) / 3 is about 10.33.
            return (high + low + close) / 3;
        case WEIGHTED:
            // Same bar: (12 + 8 + 22) / 4 is 10.5.
            return (high + low + 2 * close) / 4;
        default:
            // CLOSE ends up here.
            return close;
        }
    }

    /** Fills the combo with the inputs, in index order. */
    public static void populate(JComboBox combo) {
        // Emptying the combo first stops repeated calls from piling up duplicates. After this, a
        // combo index equals the ordinal.
        combo.removeAllItems();
        for (IndicatorPriceInput input : values()) {
            combo.addItem(input.getLabel());
        }
    }

    @Override
    public String toString() {
        return getLabel();
    }
}
