package feature.integratedticket.orderentry;

import jclient.Order;

import feature.hedging.inline.InlineHedging;

/**
 * The inline hedge editor of the ticket's hedging section: it edits the hedge of the ticket's
 * order.
 */
class InlineHedgingAdapter extends InlineHedging {
    final AttachedHedgingPanel panel;

    InlineHedgingAdapter(AttachedHedgingPanel panel) {
        this.panel = panel;
    }

    @Override
    protected Order getOrder() {
        // Read on every call, so the editor follows whatever order the owner holds at the time.
        return panel.getOwner().getOrder();
    }
}
