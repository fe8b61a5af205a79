package feature.configure.data_holders;

import javax.swing.JTextField;

/**
 * The example field of the price format page: the test price as the format shows it.
 */
class ClickTraderPanel extends JTextField {
    private static final long serialVersionUID = 1L;

    final PriceFormatPanel panel;

    ClickTraderPanel(PriceFormatPanel panel) {
        this.panel = panel;
        // Right-aligned so formatted prices line up by their last digit.
        setHorizontalAlignment(RIGHT);
    }
}
