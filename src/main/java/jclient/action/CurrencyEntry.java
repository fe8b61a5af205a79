package jclient.action;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import ji18n.Language;

import jclient.AppContext;
import jclient.TradingWindow;

/**
 * A menu of the trading window built from a model of entries; it is told when the user logs on
 * and when the settings change.
 */
public abstract class CurrencyEntry extends JMenu {
    private final TradingWindow window;
    /**
     * Starts empty rather than null.
     */
    private Object[] items = new Object[0];

    protected CurrencyEntry(TradingWindow window) {
        this.window = window;
    }

    public TradingWindow getWindow() {
        return window;
    }

    protected AppContext getApp() {
        return AppContext.getInstance();
    }

    /**
     * Always false, even when the menu sits on a menu bar, unlike JMenu's own check.
     */
    public boolean isTopLevelMenu() {
        return false;
    }

    protected abstract MenuModel createMenuModel();

    /**
     * These three hooks are empty; subclasses override those they need.
     */
    public void onHandleNormalLogon() {
    }

    public void onHandleLogonUpdate() {
    }

    public void onSettingsChanged() {
    }

    /** The entries the menu shows now. */
    public Object[] getItems() {
        // A copy of the array, so callers cannot change what the menu holds.
        return items.clone();
    }

    protected void setItems(Object[] items) {
        // Copied, so later changes to the caller's array do not reach the menu.
        this.items = items.clone();
    }

    /** One item for each entry of the model. */
    protected void addEntries(MenuModel model) {
        for (Object item : model.getItems()) {
            // String.valueOf gives the text "null" for a null entry instead of throwing.
            add(new JMenuItem(String.valueOf(item)));
        }
    }

    /** A single item that cannot be chosen, so the menu is not blank. */
    protected void addEmptyEntry() {
        JMenuItem empty = new JMenuItem(Language.get("Empty"));
        empty.setEnabled(false);
        add(empty);
    }

    /** Ends a build: the menu is laid out again. */
    protected void finishMenu() {
        revalidate();
        repaint();
    }
}
