package feature.activityindicator;

import java.awt.Window;
import java.awt.event.ActionEvent;

import feature.activitymonitor.ActivityMonitorContentType;

import talrenex.TradesWindow;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * Clicking the trades indicator shows the trades window when it is open, else the trades in the
 * activity monitor (brought forward, switched to or opened on them).
 */
class FieldValue extends TaggedAction {
    private final TradesIndicator indicator;

    FieldValue(TradesIndicator indicator, ActionTag tag) {
        super(tag);
        this.indicator = indicator;
    }

    @Override
    public void perform(ActionEvent e) {
        TradesWindow window = IndicatorBase.getModel().getWindowManager().getTradesFrame().getWindow();
        // instanceof is also false for null, so a trades frame without a window falls through to
        // the activity monitor.
        if (window instanceof Window) {
            ((Window) window).setVisible(true);
            ((Window) window).toFront();
        } else {
            IndicatorBase.getModel().getFeatures().getActivityMonitor().show(ActivityMonitorContentType.TRADES);
        }
        // The indicator is refreshed on either path.
        indicator.refresh();
    }
}
