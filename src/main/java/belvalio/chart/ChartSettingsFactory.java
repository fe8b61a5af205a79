package belvalio.chart;

import cybezo.settings.ChartWindowConfig;

import jclient.Contract2;

/**
 * Creates the settings of new charts from the chart window preferences.
 */
public final class ChartSettingsFactory {

    /** The name of the graph of the chart's own contract. */
    public static final String PRIMARY_GRAPH = "Primary";

    private ChartSettingsFactory() {
    }

    /** Settings with no graph yet, showing what the preferences ask for. */
    public static TwsChartSettings create(ChartWindowConfig config) {
        TwsChartSettings settings = new TwsChartSettings();
        // A null config leaves the settings as the TwsChartSettings constructor makes them.
        if (config != null) {
            config.applyTo(settings);
        }
        return settings;
    }

    /** Settings of a chart of the contract: one primary graph for it. */
    public static TwsChartSettings create(Contract2 contract, ChartWindowConfig config) {
        TwsChartSettings settings = create(config);
        // A null contract gives settings without a graph, the same as create(config).
        if (contract != null) {
            TwsGraphSettings graph = TwsGraphSettings.create(contract);
            graph.setName(PRIMARY_GRAPH);
            graph.setPrimary(true);
            // the graph shows the default data type (that of realtime charts)
            graph.setTimeSettings(solleza.settings.ShowTypes.getDefault());
            settings.getGraphs().add(graph);
        }
        return settings;
    }

    /**
     * This and the next two methods are create(config); forContract is create(contract, config).
     */
    public static TwsChartSettings createDefault(ChartWindowConfig config) {
        return create(config);
    }

    public static TwsChartSettings createNewChartSettings(ChartWindowConfig config) {
        return create(config);
    }

    public static TwsChartSettings createSubchartSettings(ChartWindowConfig config) {
        return create(config);
    }

    public static TwsChartSettings forContract(Contract2 contract, ChartWindowConfig config) {
        return create(contract, config);
    }

    /** Settings with a graph of each contract of the template, as the template names them. */
    public static TwsChartSettings fromTemplate(TwsChartSettings template, ChartWindowConfig config) {
        TwsChartSettings settings = create(config);
        if (template != null) {
            // Graphs come in the order of the template's map. Only the contract, name and primary
            // flag are taken over, not the time settings or other options.
            for (Object value : template.getGraphs().values()) {
                TwsGraphSettings source = (TwsGraphSettings) value;
                TwsGraphSettings graph = TwsGraphSettings.create(source.getContract());
                graph.setName(source.getGraphName());
                graph.setPrimary(source.isPrimary());
                settings.getGraphs().add(graph);
            }
        }
        return settings;
    }
}
