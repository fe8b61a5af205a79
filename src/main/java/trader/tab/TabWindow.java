package trader.tab;

/**
 * A named tab frame whose pages can be locked against closing.
 */
public class TabWindow extends TabFrame implements jclient.TabWindow {

    /**
     * New windows are closable until setClosable(false) is called.
     */
    private boolean closable = true;
    private final java.util.Map<String, belvalio.ExtendedConfiguration> configuration =
            new java.util.HashMap<String, belvalio.ExtendedConfiguration>();
    /**
     * Holds an entry only for pages added with a non-null action, so getPageAction returns null
     * for all other pages.
     */
    private final java.util.Map<TabItem, trader.action.ConfigureAction> pageActions =
            new java.util.HashMap<TabItem, trader.action.ConfigureAction>();
    private final TabBar tabBar = new TabBar();

    /** Which buttons the window's tab bar shows. */
    public static class TabBar {
        /**
         * Both buttons stay hidden until setButtonsVisible is called.
         */
        private boolean addButtonVisible;
        private boolean closeButtonVisible;

        public void setButtonsVisible(boolean addButton, boolean closeButton) {
            addButtonVisible = addButton;
            closeButtonVisible = closeButton;
        }

        public boolean isAddButtonVisible() {
            return addButtonVisible;
        }

        public boolean isCloseButtonVisible() {
            return closeButtonVisible;
        }
    }

    public TabWindow(String title) {
        super(title);
    }

    /** Sizes the window for its first showing. */
    public void initialize() {
        setSize(DEFAULT_SIZE);
    }

    public boolean isClosable() {
        return closable;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public boolean isHidden() {
        // Hidden means only that the window is not visible; there is no separate state.
        return !isVisible();
    }

    /** The page the window shows, or null when it holds none. */
    public TabItem getContent() {
        return getTabItem();
    }

    /** The window's extended configurations by key, such as "BladeTabs". */
    public java.util.Map<String, belvalio.ExtendedConfiguration> getConfiguration() {
        return configuration;
    }

    public TabBar getTabBar() {
        return tabBar;
    }

    /** Adds the page as a tab; its action, which lists the page in menus, is labelled with the title. */
    public void addPage(TabItem page, trader.action.ConfigureAction action, String title) {
        // With a null action the page is still added, but it gets no title-labelled action.
        if (action != null) {
            action.setTitle(title);
            pageActions.put(page, action);
        }
        addTab(page);
    }

    public trader.action.ConfigureAction getPageAction(TabItem page) {
        return pageActions.get(page);
    }

    /** Shows the component above the pages, in place of the one before; null shows none. */
    public void setHeaderComponent(java.awt.Component component) {
        javax.swing.JPanel panel = null;
        // A JPanel is used as it is. Any other component is wrapped in a BorderLayout panel so it
        // fills the slot. A null component clears the slot.
        if (component instanceof javax.swing.JPanel) {
            panel = (javax.swing.JPanel) component;
        } else if (component != null) {
            panel = new javax.swing.JPanel(new java.awt.BorderLayout());
            panel.add(component, java.awt.BorderLayout.CENTER);
        }
        setToolbarPanel(panel);
    }

    public void selectPage(TabItem page) {
        selectTab(page);
    }

    public void updateLayout() {
        getContentPane().revalidate();
        getContentPane().repaint();
    }
}
