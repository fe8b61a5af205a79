/*
 * Button overlay that switches the active state of the toolbar buttons in the plot context's
 * settings. When the state is active, paintOverlay turns it off directly; otherwise it asks the
 * user to confirm before turning it on. Either way it then refreshes the context. refreshButton
 * shows an on or off icon and the selected state from PlotButtonHost.toggleActive. The overlay is
 * shown only while the host's buttons are visible.
 */
package com.ib.chart.charting.plot;

import javax.swing.AbstractButton;

import jutils.StringUtils;

import trader.common.ImageCatalog;
import trader.common.tag.ActionTags;

import com.ib.chart.charting.ChartContext2;

class ToggleButtonOverlay
extends ButtonOverlay {
    final PlotButtonHost host;

    ToggleButtonOverlay(PlotButtonHost plotButtonHost, ChartPlot3 plot, AbstractButton button, String name, String tooltip, Class actionClass) {
        super(plot, button, name, tooltip, actionClass);
        this.host = plotButtonHost;
    }

    @Override
    public void paintOverlay() {
        boolean flag = ChartPlot3.flag;
        boolean active = PlotButtonHost.toggleActive(this.host);
        ChartContext2 chartContext2 = null;
        if (!flag) {
            if (active) {
                // Turning the state off needs no confirmation; the context is refreshed and the
                // method returns at once.
                PlotButtonHost.plotOf(this.host).getContext().getSettings().getToolbar().getButtons().setActive(false, true);
                chartContext2 = PlotButtonHost.plotOf(this.host).getContext();
                chartContext2.refresh();
                return;
            }
            chartContext2 = PlotButtonHost.plotOf(this.host).getContext();
            if (flag) {
                chartContext2.refresh();
                return;
            }
            // switching on requires the user's confirmation
            active = StringUtils.confirm(chartContext2.getView().getComponent(), ActionTags.confirmToggle.getText());
        }
        // If the user declines, the state is left unchanged, but the context below is still
        // refreshed.
        if (active) {
            PlotButtonHost.plotOf(this.host).getContext().getSettings().getToolbar().getButtons().setActive(true, true);
            if (flag) {
                PlotButtonHost.plotOf(this.host).getContext().getSettings().getToolbar().getButtons().setActive(false, true);
            }
        }
        chartContext2 = PlotButtonHost.plotOf(this.host).getContext();
        chartContext2.refresh();
    }

    @Override
    public void refreshButton() {
        boolean active = PlotButtonHost.toggleActive(this.host);
        // Unlike ButtonOverlay.refreshButton, the foreground follows the color scheme's text color
        // and no text or background is set.
        this.getButton().setForeground(PlotButtonHost.plotOf(this.host).getContext().getColorScheme().getTextColor().getColor());
        this.getButton().setIcon(active ? ImageCatalog.toggleOn.getIcon() : ImageCatalog.toggleOff.getIcon());
        this.getButton().setSelected(active);
    }

    @Override
    protected boolean isVisible() {
        return PlotButtonHost.buttonsVisible(this.host);
    }
}
