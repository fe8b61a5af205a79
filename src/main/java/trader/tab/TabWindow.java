package trader.tab;

/**
 * A named tab frame whose pages can be locked against closing.
 */
public class TabWindow extends TabFrame {

    private boolean closable = true;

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
        return !isVisible();
    }

    /** The page the window shows, or null when it holds none. */
    public TabItem getContent() {
        return getTabItem();
    }

    public void selectPage(TabItem page) {
        selectTab(page);
    }

    public void updateLayout() {
        getContentPane().revalidate();
        getContentPane().repaint();
    }
}
