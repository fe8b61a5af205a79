package feature.integratedticket.orderentry;

import veldaren.spinner.FieldSpinner;

/**
 * The spinner of the quantity of the adjusted order.
 */
class QuantitySpinner extends FieldSpinner {
    final OrderEntryPanel owner;

    QuantitySpinner(OrderEntryPanel owner, SpinnerOptions options) {
        super(false);
        this.owner = owner;
        // Column width and right alignment come from the shared options.
        options.applyTo(this);
    }
}
