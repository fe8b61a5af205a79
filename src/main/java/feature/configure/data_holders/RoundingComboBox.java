package feature.configure.data_holders;

import javax.swing.JComboBox;

/**
 * The rounding choice of the price format page.
 */
class RoundingComboBox extends JComboBox {
    private static final long serialVersionUID = 1L;

    final PriceFormatPanel owner;

    RoundingComboBox(PriceFormatPanel owner, Object[] roundings) {
        // The choices are the given array in its order; the first one starts selected.
        super(roundings);
        this.owner = owner;
    }
}
