package jclient;

/**
 * Returned by {@link AppContext#getClientSettings()}.
 */
public class ClientSettings {

    /**
     * False until set.
     */
    private boolean wideLayout;

    public boolean isWideLayout() {
        return wideLayout;
    }

    public void setWideLayout(boolean wideLayout) {
        this.wideLayout = wideLayout;
    }
}
