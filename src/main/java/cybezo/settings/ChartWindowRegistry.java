package cybezo.settings;

/**
 * The open chart windows.
 */
public class ChartWindowRegistry {
}
