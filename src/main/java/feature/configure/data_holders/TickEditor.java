package feature.configure.data_holders;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeListener;

/**
 * Edits a custom price format: the number of primary and secondary digits. Format listeners hear
 * of each change.
 */
public class TickEditor extends JPanel {
    /**
     * Primary starts at 2 and secondary at 0; both range from 0 to 10 in steps of 1.
     */
    private final JSpinner primary = new JSpinner(new SpinnerNumberModel(2, 0, 10, 1));
    private final JSpinner secondary = new JSpinner(new SpinnerNumberModel(0, 0, 10, 1));

    public TickEditor() {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(new JLabel("Digits"));
        add(primary);
        add(secondary);
    }

    public void setDigits(int primaryDigits, int secondaryDigits) {
        primary.setValue(Integer.valueOf(primaryDigits));
        secondary.setValue(Integer.valueOf(secondaryDigits));
    }

    public int getPrimaryDigits() {
        // The model hands back an Object, so it is read as a Number.
        return ((Number) primary.getValue()).intValue();
    }

    public int getSecondaryDigits() {
        return ((Number) secondary.getValue()).intValue();
    }

    public void addFormatListener(ChangeListener listener) {
        // The same listener goes on both spinners, so it hears a change to either and must read
        // both values.
        primary.addChangeListener(listener);
        secondary.addChangeListener(listener);
    }

    public void removeFormatListener(ChangeListener listener) {
        primary.removeChangeListener(listener);
        secondary.removeChangeListener(listener);
    }

    /** The primary digits as a range: 0 to the spinner's maximum. */
    static DigitsModel getFirstModel(TickEditor editor) {
        // A new view on each call; it reads the spinner live and keeps no copy of the value.
        return new DigitsModel(editor.primary);
    }

    /** The secondary digits as a range: 0 to the spinner's maximum. */
    static DigitsModel getSecondModel(TickEditor editor) {
        return new DigitsModel(editor.secondary);
    }

    /** The value, maximum and enabled state of one digits spinner. */
    static final class DigitsModel {
        private final JSpinner spinner;

        DigitsModel(JSpinner spinner) {
            this.spinner = spinner;
        }

        int getValue() {
            return ((Number) spinner.getValue()).intValue();
        }

        int getMaximum() {
            // Reads the bound from the spinner's model on each call, so a changed maximum shows;
            // it is 10 as built.
            return ((Number) ((SpinnerNumberModel) spinner.getModel()).getMaximum()).intValue();
        }

        boolean isEnabled() {
            return spinner.isEnabled();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // JPanel.setEnabled does not reach child components, so the spinners are set here as well.
        primary.setEnabled(enabled);
        secondary.setEnabled(enabled);
    }
}
