/*
 * Applies to working, active scale orders with no cancel pending while the cancel-scale
 * confirmation is enabled, and is available while that confirmation is shown.
 */
package trader.order;

import feature.messages.ConfirmationMessages;

import jclient.Order;

class AlternateChannelEnabledCheck implements OrderCheck {
    @Override
    public boolean applies(final Order o) {
        return o.getStatus().isWorking() && o.isScale() && !o.isInactive() && !o.isCancelPending() && ConfirmationMessages.CONFIRM_CANCEL_SCALE_ORDER.isEnabled();
    }

    @Override
    public boolean isAvailable() {
        return ConfirmationMessages.CONFIRM_CANCEL_SCALE_ORDER.isShown();
    }
}
