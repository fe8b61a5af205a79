package solleza;

/**
 * A field of chart data that can be selected for a series.
 */
public class SelectableField {
}
