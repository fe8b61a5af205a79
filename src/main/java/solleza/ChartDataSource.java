package solleza;

/**
 * The data a chart draws, as the chart panel hands it to the parts that read it.
 */
public interface ChartDataSource {
}
