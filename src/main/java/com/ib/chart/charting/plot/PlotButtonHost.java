package com.ib.chart.charting.plot;

import com.ib.chart.ChartButtonsMgr;

import trader.configuration.data.button.ConfigurableButton;

/**
 * Hosts the buttons drawn on a plot (order, trading, alternate and the on/off toggle): the plot
 * they act on, whether they are shown, and the buttons they fall back to when the chart's toolbar
 * has none configured for their action.
 */
public class PlotButtonHost {
    private final ChartPlot3 plot;
    /**
     * Buttons start shown.
     */
    private boolean buttonsVisible = true;

    /**
     * plot is not checked for null, and toggleActive reads through it.
     */
    public PlotButtonHost(ChartPlot3 plot) {
        this.plot = plot;
    }

    /** Shows or hides the plot's buttons. */
    public void setButtonsVisible(boolean visible) {
        this.buttonsVisible = visible;
    }

    /**
     * Static reads of the host's fields for code in the package.
     */
    static ChartPlot3 plotOf(PlotButtonHost host) {
        return host.plot;
    }

    static boolean buttonsVisible(PlotButtonHost host) {
        return host.buttonsVisible;
    }

    /** True while the toolbar's buttons are switched on. */
    static boolean toggleActive(PlotButtonHost host) {
        // A chain of getters with no null checks, so the plot's context, settings, toolbar and
        // buttons must all be set when this is called.
        return host.plot.getContext().getSettings().getToolbar().getButtons().isActive();
    }

    /** An order button places a buy order. */
    static ConfigurableButton defaultOrderButton() {
        return ChartButtonsMgr.buyButton();
    }

    /** The alternate button places a sell order. */
    static ConfigurableButton defaultAltButton() {
        return ChartButtonsMgr.sellButton();
    }

    /**
     * The trading button falls back to the chart's default button.
     */
    static ConfigurableButton defaultTradingButton() {
        return ChartButtonsMgr.defaultChartButton();
    }
}
