package solleza.xml;

/**
 * Handles updates to the series of a chart.
 */
public interface UpdateHandler {
}
