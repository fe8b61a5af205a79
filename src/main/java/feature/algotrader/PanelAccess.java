package feature.algotrader;

/**
 * Marks a call made from inside the price line classes; RefreshNotifier takes it in its second
 * constructor and ignores it.
 */
final class PanelAccess {
    /**
     * With only a private constructor and no factory in this class, nothing here can make an
     * instance; callers can pass only null.
     */
    private PanelAccess() {
    }
}
