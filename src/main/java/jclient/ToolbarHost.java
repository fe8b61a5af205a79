package jclient;

/**
 * Returned by {@link AppContext#getToolbarHost()}.
 */
public class ToolbarHost {

    private jtoolbar.JtsToolbar mainToolbar;

    public jtoolbar.JtsToolbar getMainToolbar() {
        return mainToolbar;
    }

    public void setMainToolbar(jtoolbar.JtsToolbar mainToolbar) {
        this.mainToolbar = mainToolbar;
    }
}
