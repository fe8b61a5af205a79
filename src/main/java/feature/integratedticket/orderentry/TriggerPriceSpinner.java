package feature.integratedticket.orderentry;

import veldaren.spinner.FieldSpinner;

/**
 * The spinner of the price that triggers the adjustment.
 */
class TriggerPriceSpinner extends FieldSpinner {
    final OrderEntryPanel owner;

    TriggerPriceSpinner(OrderEntryPanel owner, SpinnerOptions options) {
        // Set up the same way as the quantity and stop price spinners.
        super(false);
        this.owner = owner;
        options.applyTo(this);
    }
}
