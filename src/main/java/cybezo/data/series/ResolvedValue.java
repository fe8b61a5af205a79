package cybezo.data.series;

/**
 * A value of a series resolved at one point.
 */
public class ResolvedValue {
}
