/*
 * Keeps a VolatilityChartPanel's JFreeChart plots in step with plot-mode settings. The panel holds
 * its datasets in one of two shapes: a set feeding the shared combined plot, or a map from each
 * dataset to its own VolCurvePlot. Changing the axis mode moves the datasets from one shape to the
 * other, nulls the old one and rebuilds the chart. Plot-mode and cross-hair changes then act on
 * whichever shape is not null. Notify changes switch chart notification back on.
 */
package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.PlotModeModel.AxisMode;
import com.ib.nia.omed.model.PlotModeModel.CrossHairMode;
import com.ib.nia.omed.model.PlotModeModel.PlotMode;
import com.ib.nia.omed.model.PlotModeSettings;
import com.ib.nia.omed.model.VolatilityDataset;
import com.ib.nia.omed.model.control.ModelChangeListener2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.jfree.chart.plot.XYPlot;
import org.jfree.data.general.DatasetChangeEvent;

class PlotModeListener extends ModelChangeListener2 {
    
    /**
     * Chart panel whose plot map, dataset set and combined plot these callbacks read and replace.
     */
    final VolatilityChartPanel plot;
    
    PlotModeListener(VolatilityChartPanel panel) {
        super();
        this.plot = panel;
    }
    
    @Override
    public void onAxisModeChanged(PlotModeSettings settings, AxisMode oldMode, AxisMode newMode) {
        
        // Shared axis: each dataset is moved from the per-dataset map into a fresh
        // insertion-ordered set and detached from its own plot.
        if (newMode == AxisMode.SHARED) {
            VolatilityChartPanel.setVolumes(plot, new LinkedHashSet());
            Iterator i = VolatilityChartPanel.getPlots(plot).keySet().iterator();
            while (true) {
                if (!LegSelector.flag) {
                    if (!i.hasNext()) {
                        // Nulling the map marks the panel as being in the shared shape.
                        // onPlotModeChanged and onCrossHairModeChanged test for this null.
                        VolatilityChartPanel.setPlots(plot, null);
                        break;
                    }
                    else {
                        VolatilityDataset model = (VolatilityDataset) i.next();
                        VolatilityChartPanel.getVolumes(plot).add(model);
                        ((VolCurvePlot) VolatilityChartPanel.getPlots(plot).get(model)).setDataset(null);
                        if (LegSelector.flag) {
                            VolatilityChartPanel.setPlots(plot, null);
                            break;
                        }
                    }
                }
                else {
                    break;
                }
            }
            VolatilityChartPanel.rebuildPlot(plot);
            return;
        }
        
        // Separate axes: every child component is removed, and each dataset gets its own plot,
        // kept in the set's order by the LinkedHashMap.
        plot.removeAll();
        VolatilityChartPanel.setPlots(plot, new LinkedHashMap());
        Iterator volumeIter = VolatilityChartPanel.getVolumes(plot).iterator();
        while (true) {
            if (!LegSelector.flag) {
                if (!volumeIter.hasNext()) {
                    break;
                }
                else {
                    VolatilityDataset model = (VolatilityDataset) volumeIter.next();
                    VolCurvePlot volumePlot = VolatilityChartPanel.createVolumePlot(plot, model);
                    VolatilityChartPanel.getPlots(plot).put(model, volumePlot);
                    if (LegSelector.flag) {
                        break;
                    }
                }
            }
            else {
                // Returning here skips clearing the set and rebuilding the plot.
                return;
            }
        }
        // The set is nulled only after every dataset has a plot, so from here on the map alone
        // describes the panel.
        VolatilityChartPanel.setVolumes(plot, null);
        VolatilityChartPanel.rebuildPlot(plot);
    }
    
    @Override
    public void onPlotModeChanged(PlotModeSettings settings, PlotMode oldMode, PlotMode newMode) {
        
        // Per-dataset shape: each dataset takes the new mode, its plot's domain label is
        // refreshed, and a DatasetChangeEvent makes that plot redraw it.
        if (!LegSelector.flag && VolatilityChartPanel.getPlots(plot) != null) {
            Iterator i = VolatilityChartPanel.getPlots(plot).entrySet().iterator();
            while (true) {
                if (!LegSelector.flag) {
                    if (!i.hasNext()) {
                        break;
                    }
                    else {
                        Map.Entry entry = (Map.Entry) i.next();
                        VolatilityDataset model = (VolatilityDataset) entry.getKey();
                        // This local plot shadows the field, so the panel is reached as this.plot
                        // until the loop ends.
                        XYPlot plot = (XYPlot) entry.getValue();
                        model.setPlotMode(newMode);
                        plot.getDomainAxis().setLabel(VolatilityChartPanel.getStrikeLabel(this.plot));
                        plot.datasetChanged(new DatasetChangeEvent(plot, model));
                        
                        if (LegSelector.flag) {
                            break;
                        }
                    }
                }
                else {
                    return;
                }
            }
            // Returning keeps the shared-shape branch below from running once the map has been
            // handled.
            return;
        }
        
        // Shared shape: only the datasets change mode, and the strike label is set once on the
        // combined plot's domain axis.
        if (LegSelector.flag || VolatilityChartPanel.getVolumes(plot) != null) {
            Iterator volumeIter = VolatilityChartPanel.getVolumes(plot).iterator();
            while (true) {
                if (!LegSelector.flag) {
                    if (!volumeIter.hasNext()) {
                        break;
                    }
                    else {
                        VolatilityDataset model = (VolatilityDataset) volumeIter.next();
                        model.setPlotMode(newMode);
                        if (LegSelector.flag) {
                            break;
                        }
                    }
                }
                else {
                    return;
                }
            }
            VolatilityChartPanel.getCombinedPlot(plot).getDomainAxis().setLabel(VolatilityChartPanel.getStrikeLabel(plot));
        }
    }
    
    @Override
    public void onNotifyChanged(PlotModeSettings oldMode, boolean newMode) {
        // Chart notification is switched on whatever boolean arrives.
        plot.getChart().setNotify(true);
    }
    
    @Override
    public void onCrossHairModeChanged(PlotModeSettings settings, CrossHairMode oldMode, CrossHairMode newMode) {
        
        // The combined plot follows the settings passed in, while the per-dataset plots below read
        // the session's model instead.
        VolatilityChartPanel.getCombinedPlot(plot).setDomainCrosshairVisible(settings.isVerticalCrossHair());
        
        if (!LegSelector.flag) {
            if (VolatilityChartPanel.getPlots(plot) != null) {
                if (VolatilityChartPanel.getPlots(plot).size() > 0) {
                    // The plots are copied into a list before the crosshair flag is set on each
                    // one.
                    List models = new ArrayList();
                    models.addAll(VolatilityChartPanel.getPlots(plot).values());
                    Iterator i = models.iterator();
                    while (true) {
                        if (!LegSelector.flag) {
                            if (!i.hasNext()) {
                                break;
                            }
                            else {
                                XYPlot plot = (XYPlot) i.next();
                                plot.setDomainCrosshairVisible(VolatilityChartPanel.getSession(this.plot).getModel().isVerticalCrossHair());
                                if (LegSelector.flag) {
                                    break;
                                }
                            }
                        }
                        else {
                            return;
                        }
                    }
                }
            }
        }
        
        // When a mouse handler exists, it is told whether the vertical cross-hair is on.
        if (LegSelector.flag || this.plot.mouseHandler != null) {
            this.plot.mouseHandler.setVertical(VolatilityChartPanel.getSession(plot).getModel().isVerticalCrossHair());
        }
    }
}
