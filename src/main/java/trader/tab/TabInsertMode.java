package trader.tab;

/** How a page is put into a trade window. */
public enum TabInsertMode {
    /**
     * The only mode; its pages go at the default position.
     */
    DEFAULT(TabPosition.DEFAULT);

    private final TabPosition position;

    TabInsertMode(TabPosition position) {
        this.position = position;
    }

    /** Where among the window's pages the page goes. */
    public TabPosition getPosition() {
        return position;
    }
}
