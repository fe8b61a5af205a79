package solleza.update;

/**
 * The listener a query is handed to, kept with the query while it runs.
 */
public interface LegSelector {
}
