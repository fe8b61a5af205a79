package feature.integratedticket.orderentry;

import veldaren.spinner.FieldSpinner;

/**
 * The spinner of the stop price of the adjusted order.
 */
class StopPriceSpinner extends FieldSpinner {
    final OrderEntryPanel owner;

    StopPriceSpinner(OrderEntryPanel owner, SpinnerOptions options) {
        // Set up the same way as the quantity and trigger price spinners.
        super(false);
        this.owner = owner;
        options.applyTo(this);
    }
}
