package veldaren.plaf;

/**
 * The focus logger: on with the ToFrontDebug switch of jts.ini, or in debug mode for an
 * administrator.
 */
class MarketStatsKind extends Logger {
    MarketStatsKind() {
        super(new ContentWindow());
        enabled = isDebugEnabled()
            || (settings != null && settings.getBoolean("focusAndSnapping", "ToFrontDebug", false));
    }

    @Override
    protected String getDebugName() {
        return "ToFrontDebug: ";
    }
}
