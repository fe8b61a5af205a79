/*
 * Button panel for a chart trader whose enabled state is read from the chart's settings. Toggling
 * it calls the base class, writes the same chart setting and asks the chart's panel host to show
 * the button panel, while selection comes from the chart's selection provider. When buttons
 * change, tooltips are cleared, and refreshLater queues a ButtonRefresher that reaches the buttons
 * and chart through the two static accessors.
 */
package com.ib.chart.trader.gui;

import com.ib.chart.charting.ChartContext2;

import java.util.List;

import javax.swing.JButton;

import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;

import jutils.StringUtils;

import trader.common.buttons.ButtonsPanel;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

public class TraderButtonPanel extends ButtonsPanel implements SelectionSource {
    private final ChartContext2 chart;

    public TraderButtonPanel(TraderConfig traderConfig, ButtonsMgr buttonsManager, ChartContext2 chart) {
        super(traderConfig, buttonsManager);
        this.chart = chart;
    }

    public SelectionProvider getSelectionProvider() {
        return this.chart.getSelectionProvider();
    }

    @Override
    protected boolean isConfigEnabled() {
        return this.chart.getSettings().isTraderEnabled();
    }

    @Override
    protected void setConfigFlag(boolean enabled) {
        super.setConfigFlag(enabled);
        this.chart.getSettings().setTraderEnabled(enabled);
        this.chart.getPanelHost().onShowButtonPanel();
    }

    @Override
    protected void onButtonsChanged() {
        int buttonFlag = ChartTraderPanel.buttonFlag;
        super.onButtonsChanged();
        // Tooltips are cleared when the chart's trader panel has no pending requests, or when
        // ChartTraderPanel.buttonFlag is non-zero; in the latter case the loop stops after the
        // first button.
        if (buttonFlag != 0 || !this.chart.getTraderPanel().hasPendingRequests()) {
            for (JButton button : (List<JButton>) this.getButtonList()) {
                button.setToolTipText(null);
                if (buttonFlag != 0) break;
            }
        }
    }

    public void refreshLater() {
        StringUtils.runLater(new ButtonRefresher(this));
    }

    /**
     * Package-level access to the button list and chart, for ButtonRefresher running later on the
     * queued task.
     */
    static List getButtons(TraderButtonPanel panel) {
        return panel.getButtonList();
    }

    static ChartContext2 getChart(TraderButtonPanel panel) {
        return panel.chart;
    }
}
