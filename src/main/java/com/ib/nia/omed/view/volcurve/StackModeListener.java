/*
 * Rearranges a StackPlot's panels when its stack mode changes. Leaving merged mode takes the
 * single merged panel out, re-adds each of its datasets through addSeries and clears the
 * merged-panel reference. Entering merged mode removes every per-series panel, gathers their
 * datasets and re-adds them through addSeries. Any other change calls rebuild. The container is
 * then revalidated and repainted so Swing lays out and draws its new children.
 */
package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.PlotModeModel.StackMode;
import com.ib.nia.omed.model.PlotModeSettings;
import com.ib.nia.omed.model.VolatilityDataset;
import com.ib.nia.omed.model.control.ModelChangeListener2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class StackModeListener extends ModelChangeListener2 {
    
    /**
     * Stack container whose child panels and merged-panel reference these callbacks replace.
     */
    final StackPlot plot;
    
    StackModeListener(StackPlot panel) {
        super();
        this.plot = panel;
    }
    
    @Override
    public void onStackModeChanged(PlotModeSettings settings, StackMode oldMode, StackMode newMode) {
        
        // leaving merged mode: split the merged panel back into one series per entry
        if (!LegSelector.flag && oldMode == StackMode.MERGED && StackPlot.getMergedPanel(plot) != null) {
            // The merged panel is detached and its menu items removed before it leaves the
            // container. Its reference is still needed to read its items, so it is nulled only
            // after the loop.
            StackPlot.detachPanel(plot);
            StackPlot.getMergedPanel(plot).removeMenuItems();
            plot.remove(StackPlot.getMergedPanel(plot));
            
            Iterator i = StackPlot.getMergedPanel(plot).getItems().iterator();
            while (true) {
                if (!LegSelector.flag) {
                    if (!i.hasNext()) {
                        StackPlot.setMergedPanel(plot, null);
                        break;
                    }
                    else {
                        VolatilityDataset model = (VolatilityDataset) i.next();
                        plot.addSeries(model);
                        if (LegSelector.flag) {
                            StackPlot.setMergedPanel(plot, null);
                            break;
                        }
                    }
                }
                else {
                    break;
                }
            }
            plot.revalidate();
            plot.repaint();
            // The return stops a change out of merged mode from also running the merged or rebuild
            // branches below.
            return;
        }
        
        if (newMode == StackMode.MERGED) {
            // All panels' datasets are gathered first, and the panel map is cleared before any are
            // re-added, so addSeries starts from an empty map.
            List detachedModels = new ArrayList();
            Iterator panelIter = StackPlot.panelsOf(plot).values().iterator();
            while (true) {
                if (!LegSelector.flag) {
                    if (!panelIter.hasNext()) {
                        StackPlot.panelsOf(plot).clear();
                        break;
                    }
                    else {
                        VolCurvePanel panel = (VolCurvePanel) panelIter.next();
                        panel.removeMenuItems();
                        plot.remove(panel);
                        detachedModels.addAll(panel.getItems());
                        if (LegSelector.flag) {
                            StackPlot.panelsOf(plot).clear();
                            break;
                        }
                    }
                }
                else {
                    break;
                }
            }
            
            Iterator i = detachedModels.iterator();
            while (true) {
                if (!LegSelector.flag) {
                    if (!i.hasNext()) {
                        break;
                    }
                    else {
                        VolatilityDataset model = (VolatilityDataset) i.next();
                        plot.addSeries(model);
                        if (LegSelector.flag) {
                            break;
                        }
                    }
                }
                else {
                    return;
                }
            }
            plot.revalidate();
            plot.repaint();
        }
        else {
            // For any other target mode, rebuild is left to recreate the panels before the layout
            // is refreshed.
            StackPlot.rebuild(plot);
            plot.revalidate();
            plot.repaint();
        }
    }
}
