/*
 * Forwards model-change callbacks to a VolCurvePanel. Selection changes refresh it and redraw
 * requests repaint it. Toggles lay out its groups again only when LegSelector.flag is set or the
 * panel has a group-by item.
 */
package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.PlotModeSettings;
import com.ib.nia.omed.model.control.ModelChangeListener2;

class CurveListener extends ModelChangeListener2 {
    
    final VolCurvePanel plot;
    
    CurveListener(VolCurvePanel panel) {
        super();
        this.plot = panel;
    }
    
    @Override
    public void onSelectionChanged(PlotModeSettings prefs, boolean combined, int numSeries) {
        VolCurvePanel.refresh(plot);
    }
    
    @Override
    public void onToggle(PlotModeSettings prefs, boolean combined) {
        
        if (LegSelector.flag || VolCurvePanel.groupByItemOf(plot) != null) {
            VolCurvePanel.layoutGroups(plot);
        }
    }
    
    @Override
    public void onRedraw(PlotModeSettings prefs, boolean combined) {
        VolCurvePanel.repaintPanel(plot);
    }
}
