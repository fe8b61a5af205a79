package app.brabeto;

/**
 * Marks a column whose cells show state the application computes (analytics such as greeks)
 * rather than fields delivered by the server.
 */
public interface AppState {
}
