package feature.integratedticket.orderentry;

import veldaren.spinner.FieldSpinner;

/**
 * The spinner of the limit price of the adjusted order.
 */
class LimitPriceSpinner extends FieldSpinner {
    final OrderEntryPanel owner;

    LimitPriceSpinner(OrderEntryPanel owner, SpinnerOptions options) {
        super(false);
        this.owner = owner;
        // The options are applied once the spinner is built, so they act on this spinner.
        options.applyTo(this);
    }
}
