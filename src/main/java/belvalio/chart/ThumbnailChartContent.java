package belvalio.chart;

import belvalio.ChartWindowContent;
import belvalio.WindowConfiguration;

import trader.workspace.predefined.WatchlistKey;

/**
 * Content of a thumbnail chart window: it charts the contracts of a watchlist, starting from the
 * given index of it.
 */
public class ThumbnailChartContent extends ChartWindowContent {
    private final transient WindowConfiguration m_window;
    private WatchlistKey m_watchlistKey;
    private int m_index;

    /** For the settings reader, which fills the fields. */
    private ThumbnailChartContent() {
        // Runs the full constructor, so a read content also starts predefined with a thumbnail
        // chart. The window stays null because the field is final and transient.
        this(null, null, 0);
    }

    public ThumbnailChartContent(WindowConfiguration window, WatchlistKey watchlistKey, int index) {
        m_window = window;
        m_watchlistKey = watchlistKey;
        m_index = index;
        setPredefined(true);
        // a thumbnail chart window; its chart shows no contract until one is chosen
        ChartWindowSetting setting = new ChartWindowSetting();
        setting.setThumbnail(true);
        // create(null) applies no preferences and adds no graph.
        setting.setChartSettings(ChartSettingsFactory.create(null));
        setChartSetting(setting);
    }

    public WindowConfiguration getWindow() {
        return m_window;
    }

    public WatchlistKey getWatchlistKey() {
        return m_watchlistKey;
    }

    public int getIndex() {
        return m_index;
    }
}
