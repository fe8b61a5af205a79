package veldaren;

import javax.swing.JCheckBox;

/**
 * Check box whose state is saved and restored under a key.
 */
public class JtsCheckBox extends JCheckBox {

    private final String key;

    public JtsCheckBox(String key, String text) {
        super(text);
        // The key is stored as given; it is not checked for null or duplicates.
        this.key = key;
    }

    /** Name the state is saved under. */
    public String getKey() {
        return key;
    }
}
