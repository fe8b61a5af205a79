/*
 * Button overlay that falls back to PlotButtonHost.defaultOrderButton() when the toolbar
 * configuration has no entry for its action class. It is shown only when the alerts trading
 * feature is enabled in the application context and the plot's context allows trading.
 */
package com.ib.chart.charting.plot;

import feature.selector.TradingFeatures;

import javax.swing.AbstractButton;

import jclient.AppContext;

import trader.configuration.data.button.ConfigurableButton;

class OrderButtonOverlay
extends ButtonOverlay {
    final PlotButtonHost host;

    OrderButtonOverlay(PlotButtonHost plotButtonHost, ChartPlot3 plot, AbstractButton button, String name, String tooltip, Class actionClass) {
        super(plot, button, name, tooltip, actionClass);
        this.host = plotButtonHost;
    }

    @Override
    public ConfigurableButton findConfigurableButton() {
        ConfigurableButton configurableButton = super.findConfigurableButton();
        ConfigurableButton configurableButton2 = configurableButton;
        // While ChartPlot3.flag is false, a null lookup is replaced by the default, so the tooltip
        // and refresh paths get that default instead of null.
        if (!ChartPlot3.flag) {
            if (configurableButton2 == null) {
                configurableButton = PlotButtonHost.defaultOrderButton();
            }
            configurableButton2 = configurableButton;
        }
        return configurableButton2;
    }

    @Override
    protected boolean isVisible() {
        boolean flag = ChartPlot3.flag;
        // The feature check comes first, so the plot context is consulted only when alerts are
        // enabled, and both checks must pass.
        boolean visible = AppContext.instance().isEnabled(TradingFeatures.alerts);
        if (!flag) {
            if (!visible) {
                return false;
            }
            visible = PlotButtonHost.plotOf(this.host).getContext().isTradingAllowed();
        }
        return visible;
    }
}
