package feature.configure.plugins.custom;

import belvalio.OrderDefaultLink;

import feature.configure.order.OrderSettingsPanel;
import feature.configure.panels.generic.BasePanel;
import feature.configure.plugins.generic.ConfigurationNode;

import jclient.AppContext;
import jclient.ApplicationMode;

/**
 * A node of the order presets: it shows the links of the session's order defaults tree, each on a
 * page of its own.
 */
public class OrderDefaultNode extends CustomPlugin {
    /**
     * Made on the first getLink call and kept for the node's life; read and set under the node's
     * lock.
     */
    private OrderDefaultLink link;

    public OrderDefaultNode(ConfigurationNode parent) {
        super(parent, ApplicationMode.TRADING);
    }

    /** The node's title, which is also its name in the tree. */
    public void setTitle(String title) {
        // The title and the tree name are one value; there is no separate title field.
        setName(title);
    }

    /** The root link of the session's order defaults tree, made on first use. */
    public synchronized OrderDefaultLink getLink() {
        if (link == null) {
            // With no settings, or no root in them, a new empty root is used, so the link is never
            // null.
            belvalio.OrderDefaultNode root = AppContext.getSettings() == null ? null : AppContext.getSettings().getOrderDefaultRoot();
            link = new OrderDefaultLink(root != null ? root : new belvalio.OrderDefaultNode(), this);
        }
        return link;
    }

    /**
     * A page for the link: its order default's settings; built at once when asked, else when the
     * page is initialized.
     */
    public BasePanel createLinkPanel(OrderDefaultLink aLink, boolean build) {
        OrderSettingsPanel settings = new OrderSettingsPanel(aLink);
        if (build) {
            settings.initialize();
        }
        return new BasePanel(settings);
    }
}
