package feature.algotrader.conditions;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** The time typed in a condition is taken when the field loses the focus. */
class TimeFocusListener extends FocusAdapter {

    /**
     * One class serves both kinds of panel; the constructor picks what losing the focus runs.
     */
    private final Runnable action;

    TimeFocusListener(final PriceConditionPanel panel) {
        this.action = new Runnable() {
            public void run() {
                panel.onValuesChanged();
            }
        };
    }

    /** Leaving the time field of an average panel makes the panel register again. */
    TimeFocusListener(final MovingAverageConditionPanel2 panel) {
        this.action = new Runnable() {
            public void run() {
                panel.refresh();
            }
        };
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Runs on every loss of focus, even when the text did not change.
        action.run();
    }
}
