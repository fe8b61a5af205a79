package feature.configure.panels.custom.monitored_panels;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import feature.configure.panels.generic.GenericGroupPanel;

/**
 * A configuration page made of several sub-panels, one per tab; a sub-panel can be chosen by its
 * name.
 */
public class MonitoredPanelsPanel extends GenericGroupPanel {
    private final JTabbedPane tabs = new JTabbedPane();

    public MonitoredPanelsPanel() {
        super();
        addPanel(tabs);
    }

    /** Adds a sub-panel under the name. */
    public void addSubPanel(String name, JComponent panel) {
        // Names should differ: selectPanel picks the first tab with a given name.
        tabs.addTab(name, panel);
    }

    /** Shows the sub-panel of the name; nothing happens when there is none. */
    public void selectPanel(String name) {
        int index = tabs.indexOfTab(name);
        // An unknown name gives -1, which would otherwise clear the selected tab.
        if (index >= 0) {
            tabs.setSelectedIndex(index);
        }
    }
}
