package solleza;

/**
 * A client of the chart data services: the session that the chart panels load their data through.
 */
public interface DataClient {
}
