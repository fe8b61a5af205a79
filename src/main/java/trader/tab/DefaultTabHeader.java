package trader.tab;

import javax.swing.Icon;

/**
 * The plain header of a tab: the tab's icon and title over its content panel.
 */
public class DefaultTabHeader extends IdSet {
    private Icon icon;
    private TabPanel panel;
    private TabItem item;

    public DefaultTabHeader(Icon icon, TabPanel panel, TabItem item) {
        this.icon = icon;
        this.panel = panel;
        this.item = item;
    }

    public Icon getIcon() {
        return icon;
    }

    public TabPanel getPanel() {
        return panel;
    }

    public String getTitle() {
        // Empty after destroy, since the item is null then.
        return item != null ? item.getTitle() : "";
    }

    public void destroy() {
        // Drops the references, so getIcon and getPanel give null afterwards.
        icon = null;
        panel = null;
        item = null;
    }
}
