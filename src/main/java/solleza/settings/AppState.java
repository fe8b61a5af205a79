package solleza.settings;

/**
 * The shared data types and time settings of charts.
 */
public class AppState {
}
