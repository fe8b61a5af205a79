package jclient;

/**
 * Returned by {@link AppContext#getPersistence()}.
 */
public class Persistence {
    private final LayoutStore layoutStore = new LayoutStore();

    /** Where the column layouts of the tables are saved. */
    public LayoutStore getLayoutStore() {
        return layoutStore;
    }
}
