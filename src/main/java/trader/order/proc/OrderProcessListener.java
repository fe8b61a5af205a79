package trader.order.proc;

import feature.details.order.WizardEventListener;

/**
 * Told of the events of an order's processing (its preview, transmission and answers), as the
 * order wizard reports them.
 */
public interface OrderProcessListener extends WizardEventListener {
}
