package belvalio;

import jclient.AppContext;

import trader.tab.TabItem;
import trader.tab.TradeWindow;

import belvalio.chart.ChartWindowSetting;

/**
 * Content of a chart window: its chart settings, whether the window was laid out by a predefined
 * workspace and whether fundamentals were asked for.
 */
public class ChartWindowContent extends AbstractContent {

    /**
     * Both setters below write this one field, and getSetting and getChartSet both read it.
     */
    private ChartWindowSetting m_setting;
    private boolean m_predefined;
    private boolean m_fundamentalsRequested;
    /**
     * Defaults to false, so a window is checked unless it has been locked.
     */
    private boolean m_locked;

    public ChartWindowSetting getSetting() { return m_setting; }
    /** The charts of the window. */
    public ChartWindowSetting getChartSet() { return m_setting; }
    /**
     * Same effect as setChartWindowSetting; either name replaces the one shared setting.
     */
    public void setChartSetting(ChartWindowSetting setting) { m_setting = setting; }
    public void setChartWindowSetting(ChartWindowSetting setting) { m_setting = setting; }
    public boolean isPredefined() { return m_predefined; }
    public void setPredefined(boolean predefined) { m_predefined = predefined; }
    public boolean isFundamentalsRequested() { return m_fundamentalsRequested; }
    public void setFundamentalsRequested(boolean requested) { m_fundamentalsRequested = requested; }
    /** A locked chart window is not checked or changed when the settings are validated. */
    public boolean isLocked() { return m_locked; }
    public void setLocked(boolean locked) { m_locked = locked; }

    /**
     * Nothing is attached or refreshed here; this content only holds its flags and setting.
     */
    public void attach(AppContext session, TradeWindow window) {
    }

    public void attachPanel(TabItem tab) {
    }

    public void refresh() {
    }

    /**
     * Active only once a chart setting has been given; a null setting leaves the window inactive.
     */
    public boolean isActive() {
        return m_setting != null;
    }
}
