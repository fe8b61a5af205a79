/*
 * Reacts to expiry-axis mode and selection changes on an ExpiryPanel by reworking its item panels
 * and then revalidating and repainting it. The panel's item-panel map is the shared state. One
 * branch attaches every dataset already keyed in that map through the panel's control. The other
 * clears the map and refills it from the control's reloaded model list. Selection changes are
 * forwarded to the active panel, if there is one.
 */
package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.PlotModeModel.AxisMode;
import com.ib.nia.omed.model.PlotModeSettings;
import com.ib.nia.omed.model.VolatilityDataset;
import com.ib.nia.omed.model.control.ModelChangeListener2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class AxisModeListener extends ModelChangeListener2 {
    
    /**
     * Panel whose item panels, layout and painting this listener updates; it is set once in the
     * constructor.
     */
    final ExpiryPanel plot;
    
    AxisModeListener(ExpiryPanel panel) {
        super();
        this.plot = panel;
    }
    
    @Override
    public void onExpiryAxisModeChanged(PlotModeSettings settings, AxisMode oldMode, AxisMode newMode) {
        
        // The refresh runs before the LegSelector.flag early return, so the panel is refreshed
        // even when the rest of the handler is skipped.
        ExpiryPanel.refresh(plot);
        if (LegSelector.flag) {
            return;
        }
        
        // The new mode's ordinal is mapped through ModeSwitchMap.indices. Any result other than 1
        // or 2 skips both branches and only revalidates and repaints.
        switch (ModeSwitchMap.indices[newMode.ordinal()]) {
            
            case 1:
                if (!LegSelector.flag) {
                    if (ExpiryPanel.itemPanelsOf(plot).size() <= 0) {
                        break;
                    }
                    // The keys are copied into a separate list, so the loop does not walk the live
                    // key set while attach runs against the control.
                    List toDetach = new ArrayList();
                    toDetach.addAll(ExpiryPanel.itemPanelsOf(plot).keySet());
                    Iterator i = toDetach.iterator();
                    while (true) {
                        if (!LegSelector.flag) {
                            if (!i.hasNext()) {
                                break;
                            }
                            else {
                                VolatilityDataset model = (VolatilityDataset) i.next();
                                ExpiryPanel.getControl(plot).attach(model);
                                if (LegSelector.flag) {
                                    break;
                                }
                            }
                        }
                        else {
                            break;
                        }
                    }
                }
                
                break;
            
            case 2:
                // The reload happens before the map is cleared. Each returned dataset is then
                // re-added through addItem in the list's order.
                List datasets = ExpiryPanel.getControl(plot).getModel().reload();
                ExpiryPanel.itemPanelsOf(plot).clear();
                
                Iterator i = datasets.iterator();
                while (true) {
                    if (!LegSelector.flag) {
                        if (!i.hasNext()) {
                            break;
                        }
                        else {
                            VolatilityDataset model = (VolatilityDataset) i.next();
                            ExpiryPanel.addItem(plot, model);
                            if (LegSelector.flag) {
                                break;
                            }
                        }
                    }
                    else {
                        // Returning here also skips the setItemPanel reset, revalidate and repaint
                        // below.
                        return;
                    }
                }
                
                ExpiryPanel.setItemPanel(plot, null);
                break;
        }
        plot.revalidate();
        plot.repaint();
    }
    
    @Override
    public void onSelectionChanged(PlotModeSettings settings, boolean combined, int selected) {
        
        // A missing active panel only skips the select call; revalidation still happens while the
        // flag is clear.
        if (!LegSelector.flag) {
            if (ExpiryPanel.getActivePanel(plot) != null) {
                ExpiryPanel.getActivePanel(plot).select(selected);
            }
            plot.revalidate();
        }
        
        // Repaint runs whether or not LegSelector.flag blocked the selection update.
        plot.repaint();
    }
}
