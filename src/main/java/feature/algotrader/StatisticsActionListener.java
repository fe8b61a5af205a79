/*
 * Forwards each action event from a statistics control to OptionStatisticsKind.handleAction for
 * the instance given at construction, without reading the event.
 */
package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StatisticsActionListener implements ActionListener {
    final OptionStatisticsKind statistics;

    StatisticsActionListener(OptionStatisticsKind optionStatisticsKind) {
        this.statistics = optionStatisticsKind;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        OptionStatisticsKind.handleAction(statistics);
    }
}
