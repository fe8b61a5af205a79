package veldaren;

/**
 * The empty line of a combo box that sets its extra choices apart from the values; it cannot be
 * chosen.
 */
public class BlankComboItem {

    @Override
    public String toString() {
        // Empty text, so the line shows blank in the combo.
        return "";
    }
}
