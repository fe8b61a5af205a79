/*
 * Button overlay that falls back to PlotButtonHost.defaultTradingButton() when the toolbar
 * configuration has no entry for its action class. It is shown only while the host reports its
 * buttons as visible.
 */
package com.ib.chart.charting.plot;

import javax.swing.AbstractButton;

import trader.configuration.data.button.ConfigurableButton;

class TradingButtonOverlay
extends ButtonOverlay {
    final PlotButtonHost host;

    TradingButtonOverlay(PlotButtonHost plotButtonHost, ChartPlot3 plot, AbstractButton button, String name, String tooltip, Class actionClass) {
        super(plot, button, name, tooltip, actionClass);
        this.host = plotButtonHost;
    }

    @Override
    public ConfigurableButton findConfigurableButton() {
        ConfigurableButton configurableButton = super.findConfigurableButton();
        ConfigurableButton configurableButton2 = configurableButton;
        // While ChartPlot3.flag is false, a null from the base lookup is replaced by the trading
        // default. Through virtual dispatch, getTooltip and refreshButton then use that default.
        if (!ChartPlot3.flag) {
            if (configurableButton2 == null) {
                configurableButton = PlotButtonHost.defaultTradingButton();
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
