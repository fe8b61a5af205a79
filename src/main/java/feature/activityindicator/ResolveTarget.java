package feature.activityindicator;

import java.awt.event.ActionEvent;

import feature.activitymonitor.ActivityMonitorContentType;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * Clicking the orders indicator brings the orders monitors forward.
 */
class ResolveTarget extends TaggedAction {
    private final OrdersIndicator indicator;

    ResolveTarget(OrdersIndicator indicator, ActionTag tag) {
        super(tag);
        this.indicator = indicator;
    }

    @Override
    public void perform(ActionEvent e) {
        MonitorWindows.show(ActivityMonitorContentType.ORDERS);
        indicator.refresh();
    }
}
