package veldaren.plaf;

/**
 * The snapping logger: on with the SnappingDebug switch of jts.ini, or in debug mode for an
 * administrator.
 */
class ChartTimeSalesKind extends Logger {
    ChartTimeSalesKind() {
        super(new ContentWindow());
        // Debug mode alone is enough; with settings null, only debug mode can turn it on.
        enabled = isDebugEnabled()
            || (settings != null && settings.getBoolean("focusAndSnapping", "SnappingDebug", false));
    }

    @Override
    protected String getDebugName() {
        return "SnappingDebug: ";
    }
}
