package belvalio.chart;

/**
 * Chart settings shared by all charts of one contract, such as the markers of its price alerts.
 */
public class SharedChartSettings {

    /**
     * Final and created here, so all callers share one marker settings object.
     */
    private final AxisMarkerSettings m_markers = new AxisMarkerSettings();

    public AxisMarkerSettings getMarkers() {
        return m_markers;
    }
}
