package trader.tab;

/**
 * Picks tab items, for lookups through the tab manager.
 */
public interface TabKey {

    /**
     * Called for each page searched; findTab stops at the first match.
     */
    boolean matches(TabItem item);
}
