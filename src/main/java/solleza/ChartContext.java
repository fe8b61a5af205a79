package solleza;

/**
 * The chart a data manager, a tooltip or a renderer works for.
 */
public interface ChartContext {
}
