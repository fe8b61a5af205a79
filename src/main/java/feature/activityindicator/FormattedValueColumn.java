package feature.activityindicator;

import java.awt.EventQueue;

import jclient.ExecutionsListener;

import veldaren.IndicatorButton;

/**
 * Keeps the trades button in step with the executions of the session: shown while there are
 * trades nobody sees, with their count.
 */
class FormattedValueColumn implements ExecutionsListener {
    final TradesIndicator indicator;

    FormattedValueColumn(TradesIndicator indicator, Object unused) {
        this.indicator = indicator;
    }

    @Override
    public void executionsChanged() {
        // May be called off the event thread; update moves the work onto it.
        update();
    }

    /** Updates the button on the event thread. */
    void update() {
        EventQueue.invokeLater(this::apply);
    }

    private void apply() {
        IndicatorButton button = indicator.getButton();
        // Count and visibility are read when the task runs, not when the change was heard, so
        // queued updates all show the latest values.
        int count = IndicatorBase.getModel().getExecutions().size();
        button.setShown(TradesIndicator.shouldShow());
        button.setText(indicator.formatCount(count));
    }
}
