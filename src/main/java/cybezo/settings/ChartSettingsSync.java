package cybezo.settings;

/**
 * Hands chart settings on to the other open charts.
 */
public class ChartSettingsSync {
}
