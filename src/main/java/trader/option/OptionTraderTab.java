package trader.option;

import javax.swing.JTabbedPane;

/**
 * One tab of an option trader frame, found by its title.
 */
public class OptionTraderTab {
    private final JTabbedPane tabs;
    private final String title;

    OptionTraderTab(JTabbedPane tabs, String title) {
        this.tabs = tabs;
        this.title = title;
    }

    /** Brings the tab to the front; nothing happens while the frame has no such tab. */
    public void select() {
        // Looked up at selection time, so a tab added or moved later is still found. If two tabs
        // share the title, the first one wins.
        int index = tabs.indexOfTab(title);
        if (index >= 0) {
            tabs.setSelectedIndex(index);
        }
    }
}
