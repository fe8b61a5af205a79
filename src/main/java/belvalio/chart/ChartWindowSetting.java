package belvalio.chart;

import java.util.ArrayList;
import java.util.List;

import cybezo.settings.ChartWindowConfig;

import mivalia.DontObfuscate;

import belvalio.WindowsSettings;

/**
 * The saved state of a chart window: the settings of each of its charts, and whether it is a
 * thumbnail or a temporary window (one not saved with the workspace). Written to chart files.
 */
public class ChartWindowSetting implements DontObfuscate {

    private List m_chartSettings = new ArrayList();
    private boolean m_thumbnail;
    private boolean m_temporary;

    public ChartWindowSetting() {
    }

    /** New window settings for a window with the given preferences. */
    public ChartWindowSetting(ChartWindowConfig config) {
        // Thumbnail when the config uses saved bounds. A null config gives a window that is not a
        // thumbnail.
        m_thumbnail = config != null && config.usesSavedBounds();
    }

    /** New window settings for a window of the config of the preferences. */
    public ChartWindowSetting(cybezo.settings.ChartWindowPreferences preferences) {
        this(preferences == null ? null : preferences.getConfig());
    }

    public List getChartSettings() {
        return m_chartSettings;
    }

    /** The chart settings of the window, the list itself. */
    public List getCharts() {
        // Changes to the returned list change these settings.
        return m_chartSettings;
    }

    /** Makes the given settings the only chart of the window. */
    public void setChartSettings(TwsChartSettings settings) {
        // Replaces the list, so a list taken earlier from getChartSettings no longer belongs to
        // the window. A null settings argument becomes an entry that prepare drops.
        m_chartSettings = new ArrayList();
        m_chartSettings.add(settings);
    }

    public void addChartSettings(TwsChartSettings settings) {
        m_chartSettings.add(settings);
    }

    /** Shows the given chart settings in the window. */
    public void apply(TwsChartSettings settings) {
        setChartSettings(settings);
    }

    private TrendlineStore m_trendlineStore = new TrendlineStore();
    private String m_layoutSettings;

    /** The trendlines saved with the window. */
    public TrendlineStore getTrendlineStore() {
        // Recreated when the field is null, so callers never get null.
        if (m_trendlineStore == null) {
            m_trendlineStore = new TrendlineStore();
        }
        return m_trendlineStore;
    }

    /** The layout of the window's subcharts, as the chart window config gives it. */
    public String getLayoutSettings() { return m_layoutSettings; }
    public void setLayoutSettings(String layoutSettings) { m_layoutSettings = layoutSettings; }

    public boolean isThumbnail() { return m_thumbnail; }
    public void setThumbnail(boolean thumbnail) { m_thumbnail = thumbnail; }
    public boolean isTemporary() { return m_temporary; }
    public void setTemporary(boolean temporary) { m_temporary = temporary; }

    /** Makes the settings ready to be written or used: drops missing charts. */
    public void prepare() {
        if (m_chartSettings == null) {
            m_chartSettings = new ArrayList();
        }
        // List.remove(Object) drops only the first null entry.
        m_chartSettings.remove(null);
    }

    /** A copy made by writing these settings to xml and reading them back. */
    public ChartWindowSetting copy() {
        // Changes this object too: the copy, like these settings, keeps no first null chart. Copy
        // failures surface as IllegalStateException.
        prepare();
        return (ChartWindowSetting) WindowsSettings.copy(this);
    }
}
