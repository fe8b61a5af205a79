package solleza.indicator;

/**
 * Describes one indicator.
 */
public class IndicatorDescriptor {
}
