package feature.algotrader.conditions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A change of the time unit picked an average panel makes it register again. */
class TimeUnitListener implements ActionListener {
    final MovingAverageConditionPanel2 panel;

    TimeUnitListener(MovingAverageConditionPanel2 panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event is not read; any action of the source refreshes the panel.
        panel.refresh();
    }
}
