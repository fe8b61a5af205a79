package veldaren;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A spinner of whole numbers from 0 up.
 */
public class IntSpinner extends JSpinner {
    private static final long serialVersionUID = 1L;

    public IntSpinner() {
        super(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));
    }

    public int getIntValue() {
        return ((Number) getValue()).intValue();
    }

    public void setIntValue(int value) {
        // Negative values become 0, the model's least value: -5 shows 0.
        setValue(Integer.valueOf(Math.max(0, value)));
    }
}
