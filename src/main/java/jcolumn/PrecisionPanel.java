package jcolumn;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import ji18n.Language;

/**
 * The part of a column's settings panel where the user picks how many decimals the column shows.
 * Integer.MAX_VALUE stands for the default precision.
 */
public class PrecisionPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    /**
     * Upper bound of the spinner; setPrecision clamps larger values to it.
     */
    private static final int MAX_DECIMALS = 8;

    private final JSpinner spinner = new JSpinner(new SpinnerNumberModel(2, 0, MAX_DECIMALS, 1));
    private boolean defaultPrecision = true;

    public PrecisionPanel() {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        add(new JLabel(Language.get("Decimal_places")));
        add(spinner);
        // Any change from the user turns the default off, so getPrecision then returns the
        // spinner's number.
        spinner.addChangeListener(e -> defaultPrecision = false);
    }

    public void setPrecision(int precision) {
        // Integer.MAX_VALUE shows 2 in the spinner. Other values are clamped to 0 to 8, so 12
        // shows 8 and -1 shows 0.
        boolean isDefault = precision == Integer.MAX_VALUE;
        spinner.setValue(Integer.valueOf(isDefault ? 2 : Math.max(0, Math.min(MAX_DECIMALS, precision))));
        // Set after setValue, because the listener fired by setValue would otherwise leave the
        // default off.
        defaultPrecision = isDefault;
    }

    /** The decimals picked; Integer.MAX_VALUE while the user left the default. */
    public int getPrecision() {
        return defaultPrecision ? Integer.MAX_VALUE : ((Integer) spinner.getValue()).intValue();
    }
}
