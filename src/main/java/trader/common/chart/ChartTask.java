package trader.common.chart;

/**
 * A piece of work a chart window runs for its charts, such as a refresh.
 */
public interface ChartTask {

    /**
     * Does the work of the task each time the window calls it.
     */
    void execute();
}
