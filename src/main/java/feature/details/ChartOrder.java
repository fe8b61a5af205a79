package feature.details;

import java.beans.PropertyChangeListener;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import trader.tab.TabItem;

import veldaren.SettingsComponent;

/**
 * Hosts the Order Wizard in a tab: the page, the tabbed pane it sits in and its settings
 * component. The page's title is kept on its tab; the wizard's pieces are loaded and the settings
 * applied on the event thread.
 */
public class ChartOrder {

    /** How many times the wizard's pieces were loaded again while AppFlags.enabled is on. */
    static int objectReuseCount;

    private final TabItem tabItem;
    private final JTabbedPane tabbedPane;
    private SettingsComponent settings;
    /**
     * Made with this instance; the constructor registers it on the tab item and dispose must
     * remove it.
     */
    private final PropertyChangeListener titleListener = new TabTitleListener(this);

    public ChartOrder(TabItem tabItem, JTabbedPane tabbedPane, SettingsComponent settings) {
        this.tabItem = tabItem;
        this.tabbedPane = tabbedPane;
        this.settings = settings;
        // Without a tab item nothing is followed, and dispose has nothing to remove.
        if (tabItem != null) {
            // TabItem.setTitle renames the page, which fires the "name" property.
            tabItem.addPropertyChangeListener("name", titleListener);
        }
    }

    public void setSettings(SettingsComponent settings) {
        this.settings = settings;
    }

    /** Loads the wizard's pieces again, later on the event thread. */
    public void reload() {
        // Each call queues its own task; calls made close together are not merged into one load.
        SwingUtilities.invokeLater(new ReloadTask(this));
    }

    /** Applies the settings component's values, later on the event thread. */
    public void applySettings() {
        SwingUtilities.invokeLater(new SettingsApplyTask(this));
    }

    /** Stops following the page's title. */
    public void dispose() {
        // Must be called when the page goes away, or the tab item keeps this object reachable
        // through the listener.
        if (tabItem != null) {
            tabItem.removePropertyChangeListener("name", titleListener);
        }
    }

    static TabItem getTabItem(ChartOrder chartOrder) {
        return chartOrder.tabItem;
    }

    static SettingsComponent getSettings(ChartOrder chartOrder) {
        return chartOrder.settings;
    }

    static JTabbedPane getTabbedPane(ChartOrder chartOrder) {
        return chartOrder.tabbedPane;
    }

    static TabItem getTitledPanel(ChartOrder chartOrder) {
        return chartOrder.tabItem;
    }
}
