package syvivio;

import ji18n.Language;

/**
 * The fields of an order that descriptions name.
 */
public enum OrderField {
    QUANTITY("Quantity"),
    PRICE("Price"),
    STOP_PRICE("Stop_Price"),
    TIME("Time");

    private final String key;

    OrderField(String key) {
        this.key = key;
    }

    /** The translated name of the field. */
    public String getLabel() {
        // The label is looked up on each call rather than stored.
        return Language.get(key);
    }
}
