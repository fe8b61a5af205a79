package belvalio;

import java.util.Iterator;
import java.util.Vector;

import feature.configure.ConfigContext;
import feature.configure.plugins.generic.ConfigurationNode;

import jutils.StringUtils;

/**
 * A node of the order defaults tree as the configuration shows it: the order default of the
 * node, its child links, and the configuration page that owns it.
 */
public class OrderDefaultLink implements ConfigContext {

    private final OrderDefaultNode m_node;
    private final ConfigurationNode m_ownerPlugin;
    private final Vector m_children = new Vector();

    /** Links the node and, below it, all of its children. */
    public OrderDefaultLink(OrderDefaultNode node, ConfigurationNode ownerPlugin) {
        m_node = node;
        m_ownerPlugin = ownerPlugin;
        for (Iterator it = node.getChildren().iterator(); it.hasNext(); ) {
            m_children.add(new OrderDefaultLink((OrderDefaultNode) it.next(), ownerPlugin));
        }
    }

    /** The name a default is shown under: its name, else its category. */
    public static String getDisplayName(OrderDefault orderDefault) {
        String name = orderDefault.getName();
        return StringUtils.isNotEmpty(name) ? name : StringUtils.notNull(orderDefault.getCategory());
    }

    /** The configuration node the link is shown in, once attached; null before. */
    private transient ConfigurationNode m_attachedNode;

    /** The link is shown in the node from now on. */
    public void attach(ConfigurationNode node) { m_attachedNode = node; }
    public ConfigurationNode getAttachedNode() { return m_attachedNode; }

    public OrderDefault getOrderDefault() { return m_node.getOrderDefault(); }
    public String getTitle() { return m_node.getTitle(); }
    public ConfigurationNode getOwnerPlugin() { return m_ownerPlugin; }
    /** The page of a link is its owner plugin's page. */
    public feature.configure.panels.generic.BasePanel getPanel() { return m_ownerPlugin.getPanel(); }
    /** The configuration that shows this link. */
    public ConfigContext getConfig() { return this; }

    /**
     * This is the live list, so changes made through it change this link's children.
     */
    public Vector getChildren() { return m_children; }
    public int getChildCount() { return m_children.size(); }
    public OrderDefaultLink getChild(int index) { return (OrderDefaultLink) m_children.get(index); }
    public boolean hasChildren() { return !m_children.isEmpty(); }

    /**
     * The link, this one or one below it, whose default has the category and name; empty and
     * null count as the same.
     */
    public OrderDefaultLink find(String category, String name) {
        // A node without a default never matches, but its children are still searched.
        OrderDefault od = getOrderDefault();
        if (od != null
                && StringUtils.notNull(category).equals(StringUtils.notNull(od.getCategory()))
                && StringUtils.notNull(name).equals(StringUtils.notNull(od.getName()))) {
            return this;
        }
        // The search is depth-first in child order, and the first match wins. Of two links with
        // the same category and name, the one met first is returned.
        for (int i = 0; i < getChildCount(); i++) {
            OrderDefaultLink found = getChild(i).find(category, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return getTitle();
    }
}
