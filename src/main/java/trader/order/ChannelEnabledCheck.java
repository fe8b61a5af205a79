/*
 * Applies to working, active auto-reset orders with no cancel pending while the auto-reset cancel
 * confirmation is enabled, and is available while that confirmation is shown.
 */
package trader.order;

import feature.messages.ConfirmationMessages;

import jclient.Order;

class ChannelEnabledCheck implements OrderCheck {
    @Override
    public boolean applies(final Order o) {
        return o.getStatus().isWorking() && o.hasAutoReset() && !o.isInactive() && !o.isCancelPending() && ConfirmationMessages.CONFIRM_SCALE_AUTORESET_ORDER_CANCEL.isEnabled();
    }

    @Override
    public boolean isAvailable() {
        return ConfirmationMessages.CONFIRM_SCALE_AUTORESET_ORDER_CANCEL.isShown();
    }
}
