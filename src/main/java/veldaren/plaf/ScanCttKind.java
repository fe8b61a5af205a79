package veldaren.plaf;

import java.awt.event.ActionEvent;

import feature.activitymonitor.ActivityMonitorContentType;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The button of a tab strip that opens the activity monitor; the strip disables it while one of
 * its tabs already is an activity monitor.
 */
class ScanCttKind extends TaggedAction {
    private final TabBarPanel owner;

    ScanCttKind(TabBarPanel owner, ActionTag tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void performAction(ActionEvent e) {
        // Always opens the orders view; the owner strip is not consulted here.
        getApplication().getFeatures().getActivityMonitor().show(ActivityMonitorContentType.ORDERS);
    }
}
