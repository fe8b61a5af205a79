package trader.tab;

/** The tab positions under the names the page contents use when they attach to a window. */
public final class TabPlacements {
    /**
     * The same constant as TabPosition.DEFAULT, which appends the tab at the end.
     */
    public static final TabPosition DEFAULT = TabPosition.DEFAULT;

    private TabPlacements() {
    }
}
