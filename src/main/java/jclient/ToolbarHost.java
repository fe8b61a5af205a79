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

    /**
     * Where the items of the toolbars are kept: the store of the detached toolbars when they are
     * detached, else the main toolbar's setting.
     */
    public ToolbarStore getWindow() {
        AppContext context = AppContext.getInstance();
        belvalio.ToolbarSetting setting = context == null ? null : context.getToolbarSettings();
        if (setting != null && setting.isDetached()) {
            // The shared store itself is returned, so changes to it are kept.
            return context.getToolbarStore();
        }
        // Otherwise a new store on each call; with no context or setting it keeps its own empty
        // setting.
        ToolbarStore main = new ToolbarStore();
        if (setting != null) {
            main.setItems(setting);
        }
        return main;
    }
}
