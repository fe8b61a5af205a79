package feature.configure.data_holders;

import veldaren.InputField;

/**
 * The test price field of the price format page.
 */
class OptionTraderOrderKind extends InputField {
    private static final long serialVersionUID = 1L;

    final PriceFormatPanel panel;

    OptionTraderOrderKind(PriceFormatPanel panel) {
        this.panel = panel;
        // Right alignment lines up the digits of a test price with the price cells.
        setHorizontalAlignment(RIGHT);
    }
}
