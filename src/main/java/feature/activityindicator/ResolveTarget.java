package feature.activityindicator;

import java.awt.event.ActionEvent;

import feature.activitymonitor.ActivityMonitorContentType;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * Clicking the orders indicator shows the orders in the activity monitor: the monitors that list
 * them come forward, else one is switched to them or opened on them.
 */
class ResolveTarget extends TaggedAction {
    private final OrdersIndicator indicator;

    ResolveTarget(OrdersIndicator indicator, ActionTag tag) {
        super(tag);
        this.indicator = indicator;
    }

    @Override
    public void perform(ActionEvent e) {
        // The activity monitor chooses whether to raise, switch or open a window.
        IndicatorBase.getModel().getFeatures().getActivityMonitor().show(ActivityMonitorContentType.ORDERS);
        // The indicator is refreshed after the orders are shown, whichever way that happened.
        indicator.refresh();
    }
}
