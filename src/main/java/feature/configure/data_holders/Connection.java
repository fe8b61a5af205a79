package feature.configure.data_holders;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import belvalio.RoundingType;

/**
 * A new rounding: decimals apply only with a rounding, and the example is shown again.
 */
class Connection implements ActionListener {
    final PriceFormatPanel panel;

    Connection(PriceFormatPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        // Without a rounding the decimals spinner is disabled.
        PriceFormatPanel.getDecimalsSpinner(panel)
                .setEnabled(PriceFormatPanel.getRoundingCombo(panel).getSelectedItem() != RoundingType.NULL);
        // The example is recomputed at once with the new rounding.
        PriceFormatPanel.getTestAction(panel).perform(e);
    }
}
