/*
 * Fires a PlotChangeEvent for the given plot so that its registered listeners react to the change.
 * A null plot is skipped while ChartPlot3.flag is false.
 */
package com.ib.chart.charting.plot;

import org.jfree.chart.event.PlotChangeEvent;

class NotifyListenersOp
implements PlotOperation {
    NotifyListenersOp() {
    }

    public void apply(ChartPlot3 plot) {
        if (ChartPlot3.flag || plot != null) {
            plot.notifyListeners(new PlotChangeEvent(plot));
        }
    }
}
