package veldaren;

/**
 * A top-level menu of a trading window's menu bar.
 */
public class BaseMenu extends JtsMenu {

    private static final long serialVersionUID = 1L;

    public BaseMenu(String title) {
        super(title);
    }

    /** Ends the filling of the menu: it is shown only with a visible item. */
    public void finish() {
        // Call after the last item is added; visibility depends on the items.
        updateVisibility();
    }
}
