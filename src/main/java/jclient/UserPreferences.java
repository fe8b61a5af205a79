package jclient;

/**
 * Returned by {@link AppContext#getUserPreferences()}.
 */
public class UserPreferences {

    /** Whether new workspaces take the classic layout rather than the basic one. */
    private boolean useClassicLayout;

    /**
     * False by default, so the basic layout is used until this is set.
     */
    public boolean useClassicLayout() {
        return useClassicLayout;
    }

    public void setUseClassicLayout(boolean useClassicLayout) {
        this.useClassicLayout = useClassicLayout;
    }
}
