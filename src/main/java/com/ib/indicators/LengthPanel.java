package com.ib.indicators;

import com.ib.support.indicator.Indicator;
import com.ib.support.indicator.IndicatorParams;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

import jutils.StringUtils;

/**
 * Settings panel with one field, the length in bars, kept in the "avgLength" parameter.
 */
public class LengthPanel extends JPanel implements Indicator {
    private final String nameKey;
    private final int defaultLength;
    private final JLabel lengthLabel;
    private final JTextField lengthField;

    public LengthPanel(String nameKey, int defaultLength) {
        super(new GridLayout(0, 2, 5, 0));
        this.nameKey = nameKey;
        this.defaultLength = defaultLength;
        this.lengthLabel = new JLabel(Language.get("Length"));
        this.lengthField = new JTextField();
        add(lengthLabel);
        add(lengthField);
    }

    public JComponent getComponent() {
        return this;
    }

    public String getName() {
        return Language.getString(nameKey);
    }

    public void loadDefaults() {
        // A default of zero or less leaves the field empty, which applySettings rejects until a
        // length is typed.
        lengthField.setText(defaultLength > 0 ? String.valueOf(defaultLength) : "");
    }

    public void loadSettings(IndicatorParams params) {
        // Shows the stored value as it is, without a range check.
        lengthField.setText(String.valueOf(params.getInt("avgLength")));
    }

    /** Checks the length and writes it to params; a bad number is shown when showErrors is set. */
    public boolean applySettings(IndicatorParams params, boolean showErrors) {
        int length;
        try {
            // Accepts 1 up to Integer.MAX_VALUE. The label text names the field in the error
            // message.
            length = NumberParser.parseInt(lengthField.getText().trim(), 1, Integer.MAX_VALUE, lengthLabel.getText());
        }
        catch (NumberFormatException ex) {
            if (showErrors) {
                StringUtils.showMessage(this, ex.getMessage());
            }
            return false;
        }
        // Written only after the length parsed, so a failed apply leaves the old value in params.
        params.setInt("avgLength", length);
        return true;
    }
}
