package feature.spread.options;

/**
 * Where a filter's fields go in the spread pivot.
 */
public enum PivotMarker {
    HORIZONTAL, VERTICAL, FIX, PREDEFINED
}
