package feature.oats.enums;

import javax.swing.JComboBox;

/**
 * Base of the OATS value sets: each value has a key used in reports and a name shown to the user.
 */
public class OatsEnum {

    private final String key;
    private final String name;

    protected OatsEnum(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Returns the name, so a combo box holding these values shows names, not keys.
        return name;
    }

    /** The value among values whose key equals key, else fallback. */
    protected static OatsEnum lookupByKey(OatsEnum[] values, OatsEnum fallback, String key) {
        for (OatsEnum value : values) {
            // The first value with an equal key wins; a null key argument never matches, so it
            // gives the fallback.
            if (value.key.equals(key)) {
                return value;
            }
        }
        return fallback;
    }

    /** Replaces the items of box with values, in order. */
    protected static void fillComboBox(OatsEnum[] values, JComboBox box) {
        // Clears first, so filling the same box again does not repeat the items.
        box.removeAllItems();
        for (OatsEnum value : values) {
            box.addItem(value);
        }
    }
}
