package jclient;

/**
 * Returned by {@link AppContext#getWorkspace()}.
 */
public class SessionWorkspace {

    /** The toolbar of the session's main window, where pages put their buttons. */
    public jtoolbar.JtsToolbar getToolbar() {
        // Not kept here; each call asks the application context.
        return AppContext.getInstance().getToolbar();
    }


    private jclient.SessionWorkspaceSettings settings = new jclient.SessionWorkspaceSettings();

    public jclient.SessionWorkspaceSettings getSettings() {
        return settings;
    }

    public void setSettings(jclient.SessionWorkspaceSettings settings) {
        this.settings = settings;
    }

    private final jclient.SpreadSettings spreadSettings = new jclient.SpreadSettings();

    public jclient.SpreadSettings getSpreadSettings() {
        return spreadSettings;
    }

    private final pelbetec.selection.SelectionProvider selectionProvider = new pelbetec.selection.SelectionProvider();
    /**
     * Only names are kept, so a different Layout with the same name also counts as a system
     * layout.
     */
    private final java.util.Set<String> systemLayouts = new java.util.HashSet<String>();

    /** The selection of the workspace's pages. */
    public pelbetec.selection.SelectionProvider getSelectionProvider() {
        return selectionProvider;
    }

    /** Marks the layout as one the workspace predefines; such layouts are kept. */
    public void addSystemLayout(jcolumn.Layout layout) {
        // The layout must not be null; its name is what is kept.
        systemLayouts.add(layout.getName());
    }

    public boolean isSystemLayout(jcolumn.Layout layout) {
        // A null layout is never a system layout.
        return layout != null && systemLayouts.contains(layout.getName());
    }

    private final RoutingFilter routingFilter = new RoutingFilter();

    /** Which routed orders the views keep. */
    public RoutingFilter getRoutingFilter() {
        return routingFilter;
    }

    /** The open window holding the page of the model, or null when no window holds it. */
    public trader.tab.PageContainer findContainer(jclient.PageModel page) {
        if (page == null) {
            return null;
        }
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            // Disposed windows are skipped, so a closed container is never returned.
            if (w instanceof trader.tab.PageContainer && w.isDisplayable() && holdsPage(w, page)) {
                return (trader.tab.PageContainer) w;
            }
        }
        return null;
    }

    private static boolean holdsPage(java.awt.Container container, jclient.PageModel page) {
        for (java.awt.Component c : container.getComponents()) {
            // Compared by identity: only the same PageModel object matches, not an equal one.
            if (c instanceof trader.tab.TabPage && ((trader.tab.TabPage) c).getPageModel() == page) {
                return true;
            }
            // Searches nested containers depth first, and the first match wins.
            if (c instanceof java.awt.Container && holdsPage((java.awt.Container) c, page)) {
                return true;
            }
        }
        return false;
    }
}
