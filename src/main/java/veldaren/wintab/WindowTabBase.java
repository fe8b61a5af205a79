package veldaren.wintab;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;

import jclient.AppContext;

import trader.common.Icon2;
import trader.configuration.data.TraderConfig;
import trader.tab.TabItem;
import trader.tab.TradeWindow;
import trader.tab.WindowId;

/**
 * A page that stands for a window of its own: it has a controller, a content component, a title
 * component and an id, and it is told when it is attached to or detached from its trade window.
 */
public abstract class WindowTabBase extends TabItem implements WindowTab {

    /** Client property value that keeps a window from resizing to its title panel. */
    protected static final Boolean noResize = Boolean.TRUE;

    private final TabController controller;
    /**
     * Each page gets a new id when it is made, and the id is never replaced.
     */
    private final WindowId windowId = new WindowId();
    private JComponent titleComponent;
    private boolean selected;

    protected WindowTabBase(TabController controller) {
        // The controller is also passed to the TabItem constructor.
        super(controller);
        this.controller = controller;
        setLayout(new BorderLayout());
    }

    public TabController getTabController() {
        return controller;
    }

    protected static AppContext getAppContext() {
        return AppContext.getInstance();
    }

    /** True when pages are shown as tabs of one window rather than as windows of their own. */
    protected static boolean isTabMode() {
        // Static, so a subclass can only hide it; calls made in this class still get false.
        return false;
    }

    protected WindowId getWindowId() {
        return windowId;
    }

    /** Shows the component as the page's content. */
    protected void setContent(Component content) {
        // Any earlier content, and every other child, is removed first.
        removeAll();
        add(content, BorderLayout.CENTER);
        // Revalidated so that the new child gets laid out.
        revalidate();
    }

    protected void setTitleComponent(JComponent component) {
        // Only stored; the page does not add it as a child.
        titleComponent = component;
    }

    public JComponent getTitleComponent() {
        return titleComponent;
    }

    /** The settings of the page's window; none unless a subclass gives them. */
    protected TraderConfig getTraderConfig() {
        return null;
    }

    public Icon2 getIcon() {
        return null;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getThemeKey() {
        return null;
    }

    /** The trade window holding the page. */
    public TradeWindow getTradeWindow() {
        // Same as getFrame, so null when no window holds the page.
        return getFrame();
    }

    public String getTabTitle() {
        return getTitle();
    }

    public String getWindowTitle() {
        return getTitle();
    }

    public String getShortTitle() {
        // Follows getTabTitle, so overriding that also changes the short title.
        return getTabTitle();
    }

    public Color getBackgroundColor() {
        return getBackground();
    }

    public Color getHeaderColor() {
        // Both colours are the panel background unless a subclass overrides them.
        return getBackground();
    }

    /** Called when the active configuration's data changes; the page is laid out again. */
    protected void onActiveConfigurationDataChanged() {
        revalidate();
        repaint();
    }

    /** Refreshes the trade window holding the page, if any. */
    protected void refreshFrame() {
        TradeWindow frame = getFrame();
        if (frame != null) {
            frame.refresh();
        }
    }

    /** Shows the page's saved content: the content is laid out again. */
    public void applyContent() {
        revalidate();
        repaint();
    }

    /** Called when the page is placed in the window. */
    protected void onAttach(TradeWindow frame) {
        activate(frame);
    }

    /** Called when the page is taken out of the window. */
    public void onDetach(TradeWindow frame) {
        // Detaching closes the page in that window.
        close(frame);
    }
}
