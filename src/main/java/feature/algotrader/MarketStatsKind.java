package feature.algotrader;

/**
 * A screen of the algo trader that the user can enable and disable.
 */
interface MarketStatsKind {

    boolean isEnabled();

    void setEnabled(boolean enabled);

    static boolean isEnabled(MarketStatsKind screen) {
        return screen.isEnabled();
    }

    static void setEnabled(MarketStatsKind screen, boolean enabled) {
        screen.setEnabled(enabled);
    }
}
