package jclient;

/**
 * Returned by {@link AppContext#getUserPreferences()}.
 */
public class UserPreferences {

    private trader.workspace.Workspace useClassicLayout;

    public trader.workspace.Workspace useClassicLayout() {
        return useClassicLayout;
    }

    public void setUseClassicLayout(trader.workspace.Workspace useClassicLayout) {
        this.useClassicLayout = useClassicLayout;
    }
}
