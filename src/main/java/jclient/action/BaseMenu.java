package jclient.action;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import feature.selector.ActionRegistry;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.TradingWindow;
import jclient.page.PageActions;

import veldaren.MenuContainer;

import trader.common.tag.ActionTag;
import trader.tab.TabModel;

/**
 * A menu of the trading window's menu bar, titled by its tag. Subclasses add their items in
 * buildMenu and bring them up to date in refreshMenu.
 */
public abstract class BaseMenu extends JMenu implements MenuContainer {
    /** Client property of a section header: the application mode the section belongs to. */
    public static final String MODE_PROPERTY = "applicationMode";

    /**
     * Static, so one handler serves every menu of every window.
     */
    private static final MenuEventHandler HANDLER = new MenuEventHandler();

    private final TradingWindow window;
    private final ActionTag tag;

    protected BaseMenu(TradingWindow window, ActionTag tag) {
        // The tag must not be null, since its text titles the menu.
        super(tag.getText());
        this.window = window;
        this.tag = tag;
    }

    public TradingWindow getWindow() {
        return window;
    }

    public ActionTag getTag() {
        return tag;
    }

    public AppContext getAppContext() {
        return AppContext.getInstance();
    }

    /** Where the focus of the window's order tables is. */
    public jclient.TableFocus getSelection() {
        // Without a window the focus is NONE, so a menu can be asked before it belongs to a
        // window.
        return window == null ? jclient.TableFocus.NONE : window.getTableManager().getFocus();
    }

    protected MenuEventHandler getHandler() {
        return HANDLER;
    }

    /** A feature event changed actions of the menu. */
    public void handleEvent(ActionRegistry registry) {
        // The registry is passed on; the shared handler then refreshes this menu.
        getHandler().handle(this, registry);
    }

    /** As Swing has it: a menu straight on a menu bar is a top-level one. */
    public boolean isTopLevelMenu() {
        return super.isTopLevelMenu();
    }

    /** Starts a build: the old items go. */
    public void buildMenu() {
        // removeAll clears items and separators alike, so a rebuild never doubles them.
        removeAll();
    }

    /** Ends a build: the menu is laid out again. */
    protected void finishBuild() {
        revalidate();
        repaint();
    }

    public void refreshMenu() {
    }

    public void rebuildMenu() {
        // Build comes before refresh, so refreshMenu works on the new items.
        buildMenu();
        refreshMenu();
    }

    /** Starts a section: a separator, then the section's title, which cannot be chosen. */
    protected void addSection(ActionTag sectionTag, ApplicationMode mode) {
        // No separator before the first section, so the menu never opens with a line.
        if (getItemCount() > 0) {
            addSeparator();
        }
        JMenuItem header = new JMenuItem(sectionTag.getText());
        header.setEnabled(false);
        // Code that reads MODE_PROPERTY finds the section's application mode on its header.
        header.putClientProperty(MODE_PROPERTY, mode);
        add(header);
    }

    /** The action of a sub-menu entry: it opens the page of the sub tag. */
    public static Action buildSubItem(TabModel tabModel, ActionTag subTag) {
        // tabModel is not read; the page comes from the sub tag alone.
        return PageActions.forTag(subTag);
    }

    /**
     * An item titled by the tag. With a sub action the item is a sub-menu holding that action;
     * otherwise choosing it performs the action.
     */
    public static JMenuItem createItem(ActionTag tag, Icon icon, Action action, Action subAction) {
        // When there is a sub action, action is not used at all.
        if (subAction != null) {
            JMenu menu = new JMenu(tag.getText());
            menu.setIcon(icon);
            menu.add(new JMenuItem(subAction));
            return menu;
        }
        JMenuItem item = new JMenuItem(tag.getText(), icon);
        // Without an action, choosing the item does nothing.
        if (action != null) {
            item.addActionListener(action);
        }
        return item;
    }
}
