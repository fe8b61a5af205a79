package solleza.freechartbridge;

/**
 * Something a chart draws series from, known by a name and offered only when available.
 */
public interface ChartSource {

    String getName();

    /**
     * A source that is not available is not offered.
     */
    boolean isAvailable();
}
