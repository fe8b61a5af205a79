package belvalio.chart;

/**
 * The settings of a chart are damaged.
 */
public class ChartSettingsException extends ChartException {

    private static final long serialVersionUID = 1L;

    /**
     * Also a ChartException, so handlers of that exception catch damaged settings too.
     */
    public ChartSettingsException(String message, Throwable cause) {
        super(message, cause);
    }
}
