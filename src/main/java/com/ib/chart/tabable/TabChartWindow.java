package com.ib.chart.tabable;

import com.ib.chart.ChartWindow;

import jclient.AppContext;

import belvalio.ChartWindowContent;

import veldaren.wintab.TabController;
import veldaren.wintab.WindowTab;
import veldaren.wintab.WindowTabBase;

import trader.common.ui.WindowContents;

/**
 * A chart window shown as a tab of a trade window: the tab shows the chart window's content,
 * and the chart window keeps the saved content.
 */
public class TabChartWindow {

    private final TabChartModel m_model;
    private final ChartWindow m_window;
    private final ChartTab m_tab;

    public TabChartWindow(TabChartModel model, TabController controller, ChartWindowContent content) {
        m_model = model;
        // The window is made from the model's setting first, and the saved content, when given, is
        // then restored onto it.
        m_window = cybezo.settings.ChartWindowRegistry.createWindow(model.getSetting());
        if (content != null) {
            WindowContents.restore(content, m_window);
        }
        // The tab is made last because its constructor reads the window's root pane.
        m_tab = new ChartTab(controller, this);
    }

    public TabChartModel getModel() { return m_model; }

    /** The chart window whose content the tab shows. */
    public ChartWindow getWindow() { return m_window; }

    public WindowTab getTab() { return m_tab; }

    /** The tab of a chart: it shows the chart window's content pane. */
    private static final class ChartTab extends WindowTabBase {

        private final TabChartWindow m_owner;

        ChartTab(TabController controller, TabChartWindow owner) {
            super(controller);
            m_owner = owner;
            setContent(owner.m_window.getRootPane());
        }

        public String getTabTitle() {
            // Read on each call, so the tab follows the window's current title.
            return m_owner.m_window.getTitle();
        }
    }
}
