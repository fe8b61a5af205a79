package feature.date;

import javax.swing.JComboBox;

/**
 * Puts an item the combo filler found into the combo box.
 */
public interface ItemCallback {
    /**
     * The box is passed in, so one callback can serve several boxes.
     */
    void addItem(JComboBox comboBox, Object item);
}
