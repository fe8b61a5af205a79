/*
 * Wraps a plot button overlay so that it never depends on the toolbar configuration alone: a
 * missing toolbar entry is replaced by the host's default alternate button. The overlay is shown
 * only while the host reports its buttons as visible.
 */
package com.ib.chart.charting.plot;

import javax.swing.AbstractButton;

import trader.configuration.data.button.ConfigurableButton;

class AltButtonOverlay
extends ButtonOverlay {
    final PlotButtonHost host;

    AltButtonOverlay(PlotButtonHost plotButtonHost, ChartPlot3 plot, AbstractButton button, String name, String tooltip, Class actionClass) {
        super(plot, button, name, tooltip, actionClass);
        this.host = plotButtonHost;
    }

    @Override
    public ConfigurableButton findConfigurableButton() {
        ConfigurableButton configurableButton = super.findConfigurableButton();
        ConfigurableButton configurableButton2 = configurableButton;
        // While ChartPlot3.flag is false, a null from the base lookup (no action class, or no
        // toolbar match) is swapped for PlotButtonHost.defaultAltButton(). Through virtual
        // dispatch, getTooltip, refreshButton and paintOverlay then use that default.
        if (!ChartPlot3.flag) {
            if (configurableButton2 == null) {
                configurableButton = PlotButtonHost.defaultAltButton();
            }
            configurableButton2 = configurableButton;
        }
        return configurableButton2;
    }

    @Override
    protected boolean isVisible() {
        return PlotButtonHost.buttonsVisible(this.host);
    }
}
