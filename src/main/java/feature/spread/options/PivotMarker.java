package feature.spread.options;

/**
 * Where a filter's fields go in the spread pivot.
 */
public enum PivotMarker {
    HORIZONTAL, VERTICAL, FIX, PREDEFINED;

    /** The name the marker is shown under. */
    public String getLabel() {
        // The label is looked up under "PivotMarker." plus the constant's name, e.g.
        // "PivotMarker.FIX" for FIX.
        return ji18n.Language.get("PivotMarker." + name());
    }
}
