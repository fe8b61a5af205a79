package veldaren.wintab;

import java.awt.Color;

import jclient.AppContext;

import trader.configuration.data.TraderConfig;

/**
 * A tab shown on a panel of a window: it takes its settings from the panel, and may be detached
 * from the window.
 */
public abstract class BaseTab {
    private final TickBase panel;

    protected BaseTab(TickBase panel) {
        this.panel = panel;
    }

    /** The panel the tab is shown on. */
    public TickBase getPanel() {
        return panel;
    }

    /**
     * By default a tab is not detachable.
     */
    public boolean isDetachable() {
        return false;
    }

    /** The color of the tab's title; null for the window's own. */
    public Color getTabColor() {
        // Null means the tab's title uses the window's colour.
        return null;
    }

    /** The settings of the tab's window: those of its panel. */
    protected TraderConfig getTraderConfig() {
        // A tab without a panel has no settings and gets null.
        return panel == null ? null : panel.getTraderConfig();
    }

    protected static AppContext getAppContext() {
        return AppContext.getInstance();
    }
}
