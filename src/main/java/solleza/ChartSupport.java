package solleza;

import belvalio.chart.TwsChartSettings;

import solleza.settings.IntervalPresets;
import solleza.settings.TimeInterval;

/**
 * What the history data service can chart: the preset bar sizes, for a chart with a primary graph.
 */
public final class ChartSupport {

    private ChartSupport() {
    }

    /** Whether the history service gives bars of the size: it is one of the preset bar sizes. */
    public static boolean isSupported(TimeInterval barSize) {
        // A missing bar size is never supported.
        if (barSize == null) {
            return false;
        }
        for (int i = 0; i < IntervalPresets.presets.length; i++) {
            TimeInterval preset = IntervalPresets.presets[i];
            // Matches the same preset object, or an interval with the same non-null name; a preset
            // with no name matches only itself.
            if (preset == barSize || preset.getName() != null && preset.getName().equals(barSize.getName())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the chart can load its historical data: it has a primary graph of a supported bar size. */
    public static boolean isSupported(TwsChartSettings settings) {
        // Each check short-circuits, so null settings or a missing graph never reach getBarSize.
        return settings != null && settings.getPrimaryGraph() != null && isSupported(settings.getBarSize());
    }
}
