package jfix;

import java.io.Serializable;

import javax.swing.JComboBox;

/**
 * Base of the enumerations whose values travel in FIX messages: each value has an id, the
 * string FIX carries, and the text shown.
 */
public class TwsEnum implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int id;
    private final String fixValue;
    private final String text;

    protected TwsEnum() {
        // A value with id -1 and no FIX string or text; toString then gives "null".
        this(-1, null, null);
    }

    protected TwsEnum(int id, String fixValue) {
        // The text shown is the FIX string itself.
        this(id, fixValue, fixValue);
    }

    protected TwsEnum(int id, String fixValue, String text) {
        this.id = id;
        this.fixValue = fixValue;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getFixValue() {
        return fixValue;
    }

    /** The code FIX carries for the value. */
    public String getCode() {
        return getFixValue();
    }

    public String getText() {
        return text;
    }

    /** Subclasses give back their shared constant here, so == still works after deserializing. */
    public Object readResolve() {
        // Returning this keeps the deserialized copy, so subclasses with shared constants override
        // it to give the constant.
        return this;
    }

    @Override
    public String toString() {
        return text != null ? text : String.valueOf(fixValue);
    }

    // -------------------------------------------------------------------------------
    /** The value of the id among all, or the default. */
    protected static TwsEnum lookupByCode(TwsEnum[] all, TwsEnum defaultValue, int id) {
        for (TwsEnum value : all) {
            // The first match wins, so a duplicate id resolves to the earlier entry of all.
            if (value.id == id) {
                return value;
            }
        }
        return defaultValue;
    }

    /** Same as lookupByCode. */
    protected static TwsEnum find(TwsEnum[] all, TwsEnum defaultValue, int id) {
        return lookupByCode(all, defaultValue, id);
    }

    /** The value whose FIX string is the name, among all, or the default. */
    protected static TwsEnum lookupByName(TwsEnum[] all, TwsEnum defaultValue, String name) {
        for (TwsEnum value : all) {
            // Values without a FIX string never match, and a null name always gives the default.
            if (value.fixValue != null && value.fixValue.equals(name)) {
                return value;
            }
        }
        return defaultValue;
    }

    /** Fills the box with the choices, in order. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void populate(TwsEnum[] choices, JComboBox box) {
        // Clearing first makes a second call replace the choices rather than add to them.
        box.removeAllItems();
        for (TwsEnum choice : choices) {
            box.addItem(choice);
        }
    }
}
