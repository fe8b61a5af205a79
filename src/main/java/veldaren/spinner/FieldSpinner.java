package veldaren.spinner;

import javax.swing.event.ChangeListener;

/**
 * A spinner of an order field: one listener at a time follows its changes, and setting another
 * replaces it.
 */
public class FieldSpinner extends NumericSpinner {
    private ChangeListener spinnerListener;

    public FieldSpinner(boolean integerOnly) {
        super(integerOnly);
    }

    /** The listener told of the value's changes from now on, in place of the one set before. */
    public void setSpinnerListener(ChangeListener listener) {
        // The old listener is removed first, so a replaced listener hears no more changes. A null
        // listener only removes.
        if (spinnerListener != null) {
            removeChangeListener(spinnerListener);
        }
        spinnerListener = listener;
        if (listener != null) {
            addChangeListener(listener);
        }
    }

    public ChangeListener getSpinnerListener() {
        return spinnerListener;
    }
}
