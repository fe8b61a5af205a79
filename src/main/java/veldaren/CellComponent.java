package veldaren;

import javax.swing.JLabel;

/**
 * The component of one cell of a bound row: a label that shows the cell's value.
 */
public class CellComponent extends JLabel {
    private static final long serialVersionUID = 1L;

    public CellComponent() {
        // Opaque so that a background colour set on the cell gets painted; a JLabel is transparent
        // by default.
        setOpaque(true);
    }

    /** Shows the value as text; null shows an empty cell. */
    public void showValue(Object value) {
        setText(value == null ? "" : String.valueOf(value));
    }
}
