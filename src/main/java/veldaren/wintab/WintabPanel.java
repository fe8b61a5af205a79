package veldaren.wintab;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JToolBar;

import jclient.AppContext;

import veldaren.wintab.grid.WintabViewMode;

import trader.common.Icon2;
import trader.configuration.data.TraderConfig;
import trader.tab.TabItem;
import trader.tab.TradeWindow;

/**
 * A tab page that shows one wintab content: the content component fills the page, with an
 * optional toolbar above it. The first window the page is shown in is reported once through
 * onFrameAttached.
 */
public abstract class WintabPanel extends TabItem {

    private Component content;
    private JToolBar toolbar;
    private Component compactView;
    private boolean destroyed;
    private boolean frameAttached;
    private boolean tabInitialized;

    protected WintabPanel(Object owner) {
        super(owner);
        setLayout(new BorderLayout());
    }

    protected static AppContext appContext() {
        return AppContext.getInstance();
    }

    /** The page the windows hold and find this page by: the panel itself. */
    public Object getPage() {
        return this;
    }

    public Icon2 getIcon() {
        return null;
    }

    protected TraderConfig getTraderConfig() {
        return null;
    }

    protected void setContent(Component component) {
        if (content != null) {
            // The old content is removed first so it does not stay on as a hidden child.
            remove(content);
        }
        content = component;
        add(component, BorderLayout.CENTER);
        revalidate();
    }

    public Component getMainComponent() {
        return content;
    }

    protected void setToolbar(JToolBar toolbar) {
        if (this.toolbar != null) {
            remove(this.toolbar);
        }
        this.toolbar = toolbar;
        // Null just removes the toolbar and leaves the north area empty.
        if (toolbar != null) {
            add(toolbar, BorderLayout.NORTH);
        }
        revalidate();
    }

    @Override
    public JToolBar getToolBar() {
        return toolbar;
    }

    /** Shows the component as the compact view of the page. */
    protected void showCompactView(Component component) {
        // Only stored and made visible here; the component is not added to this panel.
        compactView = component;
        component.setVisible(true);
        revalidate();
        repaint();
    }

    public Component getCompactView() {
        return compactView;
    }

    public void setViewMode(WintabViewMode mode) {
    }

    public void setCompact(boolean compact) {
    }

    public void setDetailsShown(boolean visible) {
    }

    public boolean allowsDetach() {
        return true;
    }

    /** The key the state of the page is saved under. */
    public String getStateKey() {
        // Same key as getPageKey unless a subclass overrides this.
        return getPageKey();
    }

    /** The model of the content; none by default. */
    public WintabModel getWintabModel() {
        return null;
    }

    /** Called when the active configuration changed; nothing by default. */
    protected void onActiveConfigurationDataChanged() {
    }

    /** Sets the page up in its window once; initTab runs it on the first call only. */
    protected void initTab() {
        if (tabInitialized) {
            return;
        }
        // Set before the layout work, so a call made during that work does not run it again.
        tabInitialized = true;
        revalidate();
    }

    public boolean isTabInitialized() {
        return tabInitialized;
    }

    @Override
    protected void activate(TradeWindow window) {
        // TabItem's activation runs before the first-attach callback.
        super.activate(window);
        // Fires once: the flag stays set even if the page later moves to another window.
        if (!frameAttached && window != null) {
            // Set before the callback, so a nested activate made from it does not call it again.
            frameAttached = true;
            onFrameAttached(window);
        }
    }

    /** Called the first time the page is shown in a window. */
    protected void onFrameAttached(TradeWindow tabFrame) {
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        // Only marks the page; its content and toolbar are not removed.
        destroyed = true;
    }
}
