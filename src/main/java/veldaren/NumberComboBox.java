package veldaren;

import java.util.Collection;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * A combo box of numbers to choose from, e.g. percentages.
 */
public class NumberComboBox extends JComboBox {
    private static final long serialVersionUID = 1L;

    public NumberComboBox() {
        super(new DefaultComboBoxModel());
    }

    /** Offers the numbers and selects the given one, even when it is not among them. */
    public void setChoices(Collection choices, Number selected) {
        DefaultComboBoxModel model = (DefaultComboBoxModel) getModel();
        model.removeAllElements();
        for (Object choice : choices) {
            model.addElement(choice);
        }
        // DefaultComboBoxModel accepts a selected item that is not in its list, so a value outside
        // the choices still shows.
        model.setSelectedItem(selected);
    }

    public Number getSelectedNumber() {
        Object item = getSelectedItem();
        // Null when nothing is selected or the item is not a Number.
        return item instanceof Number ? (Number) item : null;
    }
}
