package veldaren.spinner;

import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

/**
 * Spinner of a volume (a whole number of shares or contracts, never below zero) whose step
 * follows the contract it is entered for; an empty field gives Long.MAX_VALUE.
 */
public class VolumeSpinner extends NumberSpinner {

    /** The step of a volume spinner. */
    public interface Increment {
        int getStep();
    }

    public VolumeSpinner() {
        super(true);
        // The zero minimum can be set only on a SpinnerNumberModel. Other models are left without
        // one.
        SpinnerModel model = getModel();
        if (model instanceof SpinnerNumberModel) {
            ((SpinnerNumberModel) model).setMinimum(Integer.valueOf(0));
        }
    }

    /** Steps the volume by the increment's step. */
    public void setIncrement(Increment increment) {
        SpinnerModel model = getModel();
        // A null increment keeps the current step. Steps below 1 are raised to 1 so the arrows
        // always move.
        if (increment != null && model instanceof SpinnerNumberModel) {
            ((SpinnerNumberModel) model).setStepSize(Integer.valueOf(Math.max(1, increment.getStep())));
        }
    }

    public long getVolume() {
        Object value = getValue();
        // A non-numeric value means an empty field, reported as Long.MAX_VALUE.
        return value instanceof Number ? ((Number) value).longValue() : Long.MAX_VALUE;
    }
}
