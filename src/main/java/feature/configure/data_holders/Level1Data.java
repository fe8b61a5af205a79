package feature.configure.data_holders;

import java.awt.event.ActionEvent;

import belvalio.IPriceFormatter;
import belvalio.PriceFormatRule;

import trader.action.TaggedAction;

/**
 * The Test action of the price format page: shows the typed test price in the example field as
 * the format on the page shows it; text that is no number leaves the example empty.
 */
class Level1Data extends TaggedAction {
    private static final long serialVersionUID = 1L;

    final PriceFormatPanel panel;

    Level1Data(PriceFormatPanel panel, String name) {
        super(name);
        this.panel = panel;
    }

    @Override
    public void perform(ActionEvent e) {
        String text = PriceFormatPanel.getTestField(panel).getText();
        String example = "";
        try {
            // Spaces and thousands commas are dropped first: " 1,234.5 " parses as 1234.5.
            double price = Double.parseDouble(text.trim().replace(",", ""));
            IPriceFormatter formatter = PriceFormatPanel.buildFormatter(panel);
            // A formatter that is no PriceFormatRule shows the plain double, e.g. 1234.5.
            example = formatter instanceof PriceFormatRule ? ((PriceFormatRule) formatter).format(price) : String.valueOf(price);
        } catch (NumberFormatException x) {
            // no number typed: no example
        }
        // Always set, so text that is no number clears the earlier example.
        PriceFormatPanel.getExampleField(panel).setText(example);
    }
}
