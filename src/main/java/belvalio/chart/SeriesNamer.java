package belvalio.chart;

/**
 * Names the series a graph's data is kept under in the chart data: the graph's series prefix, or
 * else its contract id, then the series name, so two graphs of one chart never share a series.
 */
public class SeriesNamer {

    public static final SeriesNamer DEFAULT = new SeriesNamer();

    /** The keys of the graph's series of the given name. */
    public String[] getSeriesKeys(TwsGraphSettings settings, String name) {
        // Example: no prefix and contract id 1234 with name "Bars" give "1234_Bars". With neither
        // a prefix nor a contract the key is "_Bars".
        return new String[] { owner(settings) + "_" + name };
    }

    /** The ids of the graph's series of the given chart type; the same form as the keys. */
    public String[] getSeriesIds(TwsGraphSettings settings, String chartType) {
        return getSeriesKeys(settings, chartType);
    }

    private static String owner(TwsGraphSettings settings) {
        if (settings.getSeriesPrefix() != null) {
            return settings.getSeriesPrefix();
        }
        return settings.getContract() != null ? String.valueOf(settings.getContract().getConId()) : "";
    }
}
