package feature.namedef;

import belvalio.NamedDefaultKey;
import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

import feature.configure.plugins.generic.ConfigurationNode;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;

/**
 * The named order defaults of the rows: which default a row uses, which defaults a table offers,
 * and the opening of the order presets where they are edited.
 */
public final class NamedDefaults {

    private NamedDefaults() {
    }

    /** The named default the row uses; null for none. */
    public static NamedDefaultKey getKey(ColumnRow row) {
        return row != null ? row.getNamedDefaultKey() : null;
    }

    /**
     * Gives the same result as getKey, null row included.
     */
    public static NamedDefaultKey keyFor(ColumnRow row) {
        return getKey(row);
    }

    /** The key of a value chosen in a defaults combo: a default, a key or a default's name. */
    public static NamedDefaultKey fromValue(Object value) {
        // A null value gives null, and casting null is allowed.
        if (value == null || value instanceof NamedDefaultKey) {
            return (NamedDefaultKey) value;
        }
        if (value instanceof OrderDefault) {
            return new NamedDefaultKey((OrderDefault) value);
        }
        // Any other value, such as a typed name, is keyed by its text.
        return new NamedDefaultKey(value.toString());
    }

    /** Whether the default of the link is offered where the row is edited: a valid one is, anywhere. */
    public static boolean isApplicable(OrderDefaultLink link, Object source) {
        // A null link, or a link without a default, gives false.
        return link != null && link.getOrderDefault() != null && link.getOrderDefault().isValid();
    }

    /** Marks the row as using named defaults when it has a default's key. */
    public static void configure(ColumnRow row) {
        // Recomputed from the key on every call, so clearing the key and calling this again turns
        // named defaults off. The row must not be null.
        row.setNamedDefaults(row.getNamedDefaultKey() != null);
    }

    /** Opens the presets at the default of the row. */
    public static void edit(ColumnRow row) {
        open(getKey(row), row.getContract());
    }

    /** Opens the order presets at the key's default; at the presets themselves for no key. */
    public static void open(NamedDefaultKey key, Contract2 contract) {
        // A null key opens the presets with no default selected.
        AppContext.getInstance().getConfigDialogs().show(ConfigurationNode.orderPresets,
                key != null ? key.toString() : null, null);
    }
}
