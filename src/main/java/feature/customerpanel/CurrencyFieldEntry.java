package feature.customerpanel;

import jcolumn.ColumnContext;

import ji18n.Language;

/**
 * 
 * List entry for a currency field. 
 */
public class CurrencyFieldEntry implements PanelEntry {

    public String getLabel() {
        return label;
    }

    public ColumnContext getColumn() {
        return ColumnContexts.CURRENCY;
    }

    /** internal language key */
    private final String labelKey;

    /** public label */
    private final String label;

    /**
     * Create a list entry, the language key is used to resolve the *toString*.
     * @param labelKey
     * @param label
     */
    public CurrencyFieldEntry(String labelKey, String label) {
        this.labelKey = labelKey;
        this.label = label;
    }

    /**
     * @return localized text of the language key
     */
    @Override
    public String toString() {
        // The displayed text is the localized key, not the label field; the label is used as
        // tooltip and for the resulting item.
        return Language.localize(labelKey);
    }

    @Override
    public int hashCode() {
        // Identity rests on the language key alone, so two entries with the same key and different
        // labels are equal.
        return labelKey.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument throws here instead of returning false, because getClass is called on
        // it.
        if (getClass() != obj.getClass())
            return false;
        CurrencyFieldEntry entry = (CurrencyFieldEntry) obj;
        return labelKey.equals(entry.labelKey);
    }

    /**
     * Generate result item
     * @return result item
     */
    @Override
    public PanelItem toItem() {
        return new CurrencyFieldItem(labelKey, getLabel());
    }

}
