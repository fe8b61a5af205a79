package jclient;

/**
 * Returned by {@link AppContext#getPersistence()}.
 */
public class Persistence {
    /**
     * One store per Persistence, so every caller gets the same instance.
     */
    private final LayoutStore layoutStore = new LayoutStore();

    /** Where the column layouts of the tables are saved. */
    public LayoutStore getLayoutStore() {
        return layoutStore;
    }

    /** Keeps the advisor's clearing defaults as the session's account defaults. */
    public void save(jfa.profiles.clearing.ClearingDefaultsList clearingDefaults) {
        // Nothing is kept here; the current session's account manager holds them.
        AppContext.getInstance().getAccountManager().setClearingDefaults(clearingDefaults);
    }
}
